/*
 * A FrameLayout with only the one-argument constructor, so it can be built in code.
 */
package com.dorberel.kit.sdk.playback.core.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that PlaybackConfig.attach takes.
 */
public class PlaybackView
  extends FrameLayout
{
  public PlaybackView(Context context)
  {
    super(context);
  }
}
