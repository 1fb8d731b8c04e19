/*
 * Receives preload results on the main thread, once for each finished job.
 */
package com.dorberel.kit.sdk.playback.preload;

import com.dorberel.kit.sdk.playback.model.PlaybackPageModel;

public interface PreloadListener {

    public void onComplete(PlaybackPageModel page);

    public void onError(PlaybackPageModel page, Throwable error);
}
