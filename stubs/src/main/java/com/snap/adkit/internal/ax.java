// Stand-in (com.snap.adkit.internal is not served): lazy value factory, handed on to Kotlin's lazy.
package com.snap.adkit.internal;

import kotlin.LazyKt;

public final class ax {
    /** A value computed by the function once, on the first getValue(), safely across threads. */
    public static <T> Zw a(Sx<T> initializer) {
        return new Zw(LazyKt.lazy(initializer));
    }
}
