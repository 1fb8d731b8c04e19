// Stand-in (com.snap.adkit.internal is not served): job that completes or fails, handed on to RxJava 2's Completable.
package com.snap.adkit.internal;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

/**
 * A job that completes or fails. Nothing runs before d().
 */
public final class cr {
    private final Completable completable;

    private cr(Completable completable) {
        this.completable = completable;
    }

    /** Runs the action. */
    public static cr c(Xr action) {
        return new cr(Completable.fromAction(action));
    }

    /** Lets the source report through an emitter. */
    public static cr a(final fr source) {
        return new cr(Completable.create(emitter -> source.subscribe(new dr(emitter))));
    }

    /** Where the job runs. */
    public cr b(Scheduler scheduler) {
        return new cr(completable.subscribeOn(scheduler));
    }

    /** Where its outcome is delivered. */
    public cr a(Scheduler scheduler) {
        return new cr(completable.observeOn(scheduler));
    }

    /** Runs on completion. */
    public cr b(Xr onComplete) {
        return new cr(completable.doOnComplete(onComplete));
    }

    /** Runs on error. */
    public cr a(as<Throwable> onError) {
        return new cr(completable.doOnError(onError));
    }

    /** Completes instead of failing, after the error callbacks have run. */
    public cr c() {
        return new cr(completable.onErrorComplete());
    }

    /** Starts the job. */
    public Jr d() {
        return new Jr(completable.subscribe());
    }
}
