// Stand-in (com.snap.adkit.internal is not served): media source; there is no player here.
package com.snap.adkit.internal;

import android.net.Uri;

/**
 * The media source a player would play: the URI and the data source factory through which a
 * caller reads the media.
 */
public final class f6 {
    public final Uri uri;
    public final N8 dataSourceFactory;

    public f6(Uri uri, N8 dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
