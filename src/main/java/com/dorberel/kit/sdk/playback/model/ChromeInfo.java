package com.dorberel.kit.sdk.playback.model;

/**
 * Held in PlaybackPageModel.chromeInfo, which may be null and defaults to null.
 */
public final class ChromeInfo
{
  
  public final String getTitle()
  {
    throw null;
  }
  
  public int hashCode()
  {
    throw null;
  }
}
