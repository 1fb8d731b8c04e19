package com.dorberel.kit.sdk.playback.core.model;

/**
 * Direction of a move from one page to another.
 */
public enum PageDirection
{
  NEXT,  PREVIOUS;
}
