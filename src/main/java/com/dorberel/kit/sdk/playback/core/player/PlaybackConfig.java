/*
 * Holds playback options for a player (scale mode, autoplay, looping, chrome visibility and a
 * preloaded flag), each read through its getter. The second constructor swaps in a default value
 * for each argument whose mask bit is set, then delegates to the first constructor, so both paths
 * end in the same field assignments.
 */
package com.dorberel.kit.sdk.playback.core.player;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackConfig
{
  public final ScaleMode scaleMode;
  public final boolean autoPlay;
  public final boolean looping;
  public final boolean showChrome;
  /**
   * This is the only non-final field, so code holding the instance can change it after
   * construction, and getPreloaded returns whatever value is current.
   */
  public boolean preloaded;
  
  public PlaybackConfig(ScaleMode scaleMode, boolean autoPlay, boolean preloaded, boolean looping, boolean showChrome)
  {
    this.scaleMode = scaleMode;
    this.autoPlay = autoPlay;
    this.looping = looping;
    this.showChrome = showChrome;
    this.preloaded = preloaded;
  }
  
  // Arguments whose bit is set in defaultsMask are replaced by their default values
  public PlaybackConfig(ScaleMode scaleMode, boolean autoPlay, boolean preloaded, boolean looping, boolean showChrome, int defaultsMask, DefaultConstructorMarker marker)
  {
    // Mask bits follow parameter order: 1 makes scaleMode DEFAULT, 2 makes autoPlay true, 4 makes
    // preloaded false, 8 makes looping true and 0x10 makes showChrome false. For example, mask
    // 0x0A keeps the given scale mode, preloaded and showChrome values but forces autoPlay and
    // looping to true.
    this((defaultsMask & 1) != 0 ? ScaleMode.DEFAULT : scaleMode, (defaultsMask & 2) != 0 ? true : autoPlay, (defaultsMask & 4) != 0 ? false : preloaded, (defaultsMask & 8) == 0 ? looping : true, (defaultsMask & 0x10) == 0 ? showChrome : false);
  }
  
  public final void attach(PlaybackView view) {}
  
  public final boolean getLooping()
  {
    return this.looping;
  }
  
  public final boolean getShowChrome()
  {
    return this.showChrome;
  }
  
  public final boolean getAutoPlay()
  {
    return this.autoPlay;
  }
  
  public final ScaleMode getScaleMode()
  {
    return this.scaleMode;
  }
  
  public final boolean getPreloaded()
  {
    return this.preloaded;
  }
  
  public static enum ScaleMode
  {
    DEFAULT,    CENTER_CROP;
    
    private ScaleMode() {}
  }
}
