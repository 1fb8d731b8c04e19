// Stand-in (com.snap.adkit.internal is not served): media source factory.
package com.snap.adkit.internal;

import android.net.Uri;

public final class q6 {
    public final N8 dataSourceFactory;

    public q6(N8 dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public f6 a(Uri uri) {
        return new f6(uri, dataSourceFactory);
    }
}
