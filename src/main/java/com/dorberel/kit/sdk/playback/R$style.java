/*
 * Re-exports four style resource ids from the distribution R.style class, for chrome text and
 * subtext, the loading screen button and the alert dialog button.
 */
package com.dorberel.kit.sdk.playback;

import com.snap.adkit.distribution.R;

public final class R$style {
  public static final int chrome_subtext = R.style.chrome_subtext;

  public static final int chrome_text = R.style.chrome_text;

  public static final int loading_screen_button = R.style.loading_screen_button;

  public static final int sc_alert_dialog_button = R.style.sc_alert_dialog_button;
}
