/*
 * Single-method interface that hands a ViewGroup.LayoutParams instance to an implementer to apply.
 */
package com.dorberel.kit.sdk.playback.core.player;

import android.view.ViewGroup;

public abstract interface LayoutUpdater
{
  public abstract void applyLayoutParams(ViewGroup.LayoutParams layoutParams);
}
