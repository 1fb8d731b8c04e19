/*
 * Marks a page's content as either an image or a video.
 */
package com.dorberel.kit.sdk.playback.model;

public enum ContentType
{
  IMAGE,  VIDEO;
  
  private ContentType() {}
}
