// Stand-in (com.snap.adkit.internal is not served): database provider.
package com.snap.adkit.internal;

import android.content.Context;

/** The database provider a cache is given; the stand-in cache keeps its index in its folder. */
public final class i1 {
    public final Context context;

    public i1(Context context) {
        this.context = context;
    }
}
