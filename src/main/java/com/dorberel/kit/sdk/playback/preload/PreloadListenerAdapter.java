/*
 * Adapts the image loader's LoadCallback to a Completable emitter: a successful load completes the
 * emitter and a failure signals an error.
 */
package com.dorberel.kit.sdk.playback.preload;

import com.dorberel.kit.sdk.playback.model.LoadCallback;

import io.reactivex.CompletableEmitter;

/**
 * @property emitter An open subscriber
 */
public final class PreloadListenerAdapter implements LoadCallback {

    public final CompletableEmitter emitter;

    public PreloadListenerAdapter(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onLoaded() {
        this.emitter.onComplete();
    }

    @Override
    public void onError(Exception exception) {
        Exception exception2 = exception;
        // A null exception is replaced so the emitter always gets a non-null Throwable, which
        // RxJava requires.
        if (exception == null) {
            exception2 = new Exception("Unknown error");
        }

        this.emitter.onError(exception2);
    }
}
