package com.dorberel.kit.sdk.playback.preload;

import com.snap.adkit.internal.dr;
import com.dorberel.kit.sdk.playback.model.LoadCallback;

/**
 * @property emitter An open subscriber
 */
public final class PreloadListenerAdapter implements LoadCallback {

    public final dr emitter;

    public PreloadListenerAdapter(dr emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onLoaded() {
        this.emitter.a();
    }

    /**
     * A null exception is replaced by a generic one, so the emitter always receives a non-null
     * error.
     */
    @Override
    public void onError(Exception exception) {
        Exception exception2 = exception;
        if (exception == null) {
            exception2 = new Exception("Unknown error");
        }

        this.emitter.a(exception2);
    }
}
