/*
 * Re-exports string resource ids from the distribution R.string class: the default loading text, a
 * retry label, and error header and subtext strings that each come in a default and a network
 * variant.
 */
package com.dorberel.kit.sdk.playback;

import com.snap.adkit.distribution.R;

public final class R$string {
  public static final int default_loading_text = R.string.default_loading_text;

  public static final int viewer_error_header_default = R.string.viewer_error_header_default;

  public static final int viewer_error_header_network = R.string.viewer_error_header_network;

  public static final int viewer_error_retry = R.string.viewer_error_retry;

  public static final int viewer_error_subtext_default = R.string.viewer_error_subtext_default;

  public static final int viewer_error_subtext_network = R.string.viewer_error_subtext_network;
}
