// Stand-in (com.snap.adkit.internal is not served): data source.
package com.snap.adkit.internal;

import android.net.Uri;

import java.io.IOException;

/** A data source: open, read until -1, close. */
public interface O8 {
    /** Opens the spec and returns its length, or -1 when it is unknown. */
    long open(R8 dataSpec) throws IOException;

    /** Reads up to length bytes; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
