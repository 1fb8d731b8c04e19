// Stand-in (com.snap.adkit.internal is not served): emitter of a job, over RxJava 2's CompletableEmitter.
package com.snap.adkit.internal;

import io.reactivex.CompletableEmitter;

public final class dr {
    private final CompletableEmitter emitter;

    public dr(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    public void a() {
        emitter.onComplete();
    }

    public void a(Throwable error) {
        emitter.onError(error);
    }
}
