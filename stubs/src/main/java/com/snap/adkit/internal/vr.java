// Stand-in (com.snap.adkit.internal is not served): single value computed later, an RxJava 2 Single.
package com.snap.adkit.internal;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.util.concurrent.Callable;

/** A single value computed later; callers wait for or subscribe to it with RxJava's own API. */
public final class vr<T> extends Single<T> {
    private final SingleSource<T> source;

    private vr(SingleSource<T> source) {
        this.source = source;
    }

    public static <T> vr<T> b(Callable<T> callable) {
        return new vr<T>(Single.fromCallable(callable));
    }

    /** Where the value is computed. */
    public vr<T> b(Scheduler scheduler) {
        return new vr<T>(subscribeOn(scheduler));
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
