/*
 * Callback interface for page transitions. One method reports a change between two pages with its
 * direction, PlaybackState and a long time value. The other two report a single page becoming
 * visible or hidden, each with its PageContext and PlaybackState.
 */
package com.dorberel.kit.sdk.playback.core.player;

import com.dorberel.kit.sdk.playback.core.model.PageDirection;
import com.dorberel.kit.sdk.playback.model.PlaybackPageModel;

public abstract interface PageChangeListener
{
  public abstract void onPageChanging(PlaybackPageModel fromPage, PlaybackPageModel toPage, PageContext context, PageDirection direction, PlaybackState state, long time);
  
  public abstract void onPageHidden(PlaybackPageModel page, PageContext context, PlaybackState state);
  
  public abstract void onPageVisible(PlaybackPageModel page, PageContext context, PlaybackState state);
}
