/*
 * Re-exports the loading screen button's drawable resource ids from the distribution R.drawable
 * class: the background selector, the selected and unselected background ids, and a text color
 * selector.
 */
package com.dorberel.kit.sdk.playback;

import com.snap.adkit.distribution.R;

public final class R$drawable {
  public static final int loading_screen_button_background_selected = R.drawable.loading_screen_button_background_selected;

  public static final int loading_screen_button_background_selector = R.drawable.loading_screen_button_background_selector;

  public static final int loading_screen_button_background_unselected = R.drawable.loading_screen_button_background_unselected;

  public static final int loading_screen_button_text_color_selector = R.drawable.loading_screen_button_text_color_selector;
}
