package com.dorberel.kit.sdk.playback.core.player;

/**
 * Context of a page change, passed to PageChangeListener.
 */
public abstract interface PageContext {}
