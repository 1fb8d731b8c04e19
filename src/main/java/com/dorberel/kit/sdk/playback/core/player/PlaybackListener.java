/*
 * Combines the page change, media state and playback callback interfaces into one listener type
 * and adds notifications for a completed playlist and a request to close the player.
 */
package com.dorberel.kit.sdk.playback.core.player;

public abstract interface PlaybackListener
  extends PageChangeListener, MediaStateListener, PlaybackCallbacks
{
  public abstract void onPlaylistCompleted();
  
  public abstract void onRequestClosePlayer();
  
  public static final class Defaults
  {
    public static void applyDefaults(PlaybackListener listener) {}
  }
}
