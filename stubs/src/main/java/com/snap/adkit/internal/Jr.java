// Stand-in (com.snap.adkit.internal is not served): handle of a started job, over RxJava 2's Disposable.
package com.snap.adkit.internal;

import io.reactivex.disposables.Disposable;

public final class Jr implements Disposable {
    private final Disposable disposable;

    public Jr(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
