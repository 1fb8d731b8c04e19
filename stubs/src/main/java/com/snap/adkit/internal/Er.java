// Stand-in (com.snap.adkit.internal is not served): main-thread scheduler, handed on to RxAndroid 2.
package com.snap.adkit.internal;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class Er {
    /** Android's main-thread scheduler. */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
