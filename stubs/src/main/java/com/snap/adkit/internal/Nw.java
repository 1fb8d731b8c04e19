// Stand-in (com.snap.adkit.internal is not served): scheduler holder, handed on to RxJava 2.
package com.snap.adkit.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class Nw {
    /** The I/O scheduler. */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
