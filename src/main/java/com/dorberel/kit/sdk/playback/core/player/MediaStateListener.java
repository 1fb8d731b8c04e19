/*
 * Single-method callback that receives a PlaybackState update paired with a string id.
 */
package com.dorberel.kit.sdk.playback.core.player;

public abstract interface MediaStateListener
{
  public abstract void onMediaStateUpdate(String id, PlaybackState state);
}
