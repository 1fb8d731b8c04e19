// Stand-in (com.snap.adkit.internal is not served): lazy value, over Kotlin's Lazy.
package com.snap.adkit.internal;

import kotlin.Lazy;

public final class Zw {
    private final Lazy<?> lazy;

    public Zw(Lazy<?> lazy) {
        this.lazy = lazy;
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
