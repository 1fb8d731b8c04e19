package com.dorberel.kit.sdk.playback.model;

import com.dorberel.kit.sdk.playback.core.model.PageDirection;

/**
 * The pages to play, handed in by the library's caller. getPageInDirection returns null where
 * there is no page that way.
 */
public abstract interface PageSource
{
  public abstract PlaybackPageModel getFirstPage();
  
  public abstract PlaybackPageModel getPageInDirection(PlaybackPageModel page, PageDirection direction);
}
