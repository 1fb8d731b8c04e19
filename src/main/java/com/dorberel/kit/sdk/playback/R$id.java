/*
 * Re-exports view ids from the distribution R.id class so playback views can find their children
 * by local name. The ids cover the chrome header parts, the error layout with its texts and
 * button, the icon, the first frame view and the video container.
 */
package com.dorberel.kit.sdk.playback;

import com.snap.adkit.distribution.R;

public final class R$id {
  public static final int chrome_icon = R.id.chrome_icon;

  public static final int chrome_subtitle = R.id.chrome_subtitle;

  public static final int chrome_title = R.id.chrome_title;

  public static final int chrome_title_container = R.id.chrome_title_container;

  public static final int error_layout = R.id.error_layout;

  public static final int first_frame_view = R.id.first_frame_view;

  public static final int icon = R.id.icon;

  public static final int loading_error_button = R.id.loading_error_button;

  public static final int loading_error_subtext = R.id.loading_error_subtext;

  public static final int loading_error_text = R.id.loading_error_text;

  public static final int video_container = R.id.video_container;
}
