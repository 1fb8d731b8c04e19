/*
 * Six playback states, from UNPREPARED to COMPLETED with ERROR among them; ordinals follow
 * declaration order.
 */
package com.dorberel.kit.sdk.playback.core.player;

public enum PlaybackState
{
  UNPREPARED,  PREPARING,  ERROR,  READY,  PLAYING,  COMPLETED;
  
  private PlaybackState() {}
}
