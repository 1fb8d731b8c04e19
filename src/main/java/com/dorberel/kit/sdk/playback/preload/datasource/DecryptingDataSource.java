/*
 * Gives a player the decrypted bytes of a CipherDataSource. open builds the decrypting stream,
 * read pulls plain bytes from it, and close shuts both that stream and the upstream. The URI and
 * transfer listeners are those of the upstream, so transfers count encrypted bytes.
 */
package com.dorberel.kit.sdk.playback.preload.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * The data source a player reads: the plain bytes of the opener's decrypting stream.
 */
public final class DecryptingDataSource implements DataSource {
    public final CipherDataSource opener;
    private InputStream stream;

    public DecryptingDataSource(CipherDataSource opener) {
        this.opener = opener;
    }

    /**
     * The plain length is known only at the end, so it is reported as unknown.
     */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        try {
            // Security exceptions from setting up the cipher are wrapped, since DataSource.open
            // may throw only IOException.
            this.stream = this.opener.open(dataSpec);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // CipherInputStream returns -1 at its end, which equals C.RESULT_END_OF_INPUT.
        return this.stream.read(buffer, offset, length);
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        this.opener.upstream.addTransferListener(transferListener);
    }

    @Override
    public Uri getUri() {
        return this.opener.upstream.getUri();
    }

    @Override
    public void close() throws IOException {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } finally {
            // Clearing the stream in finally lets a second close skip it, and upstream is closed
            // even if the cipher stream's close throws.
            this.stream = null;
            this.opener.upstream.close();
        }
    }
}
