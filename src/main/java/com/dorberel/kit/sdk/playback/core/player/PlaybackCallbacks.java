package com.dorberel.kit.sdk.playback.core.player;

/**
 * Playback callbacks that PlaybackListener combines with its own.
 */
public abstract interface PlaybackCallbacks {}
