// Stand-in (com.snap.adkit.internal is not served): data spec.
package com.snap.adkit.internal;

import android.net.Uri;

public final class R8 {
    public final Uri uri;

    public R8(Uri uri) {
        this.uri = uri;
    }
}
