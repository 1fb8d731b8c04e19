package com.dorberel.kit.sdk.playback.preload.datasource;

import android.util.Base64;

import com.snap.adkit.internal.N8;
import com.snap.adkit.internal.O8;

public final class DecryptingDataSourceFactory implements N8 {
    public final N8 upstream;
    public final String keyBase64;
    public final String ivBase64;

    public DecryptingDataSourceFactory(N8 upstream, String keyBase64, String ivBase64) {
        this.upstream = upstream;
        this.keyBase64 = keyBase64;
        this.ivBase64 = ivBase64;
    }

    /**
     * Key and IV are decoded on every call, and malformed Base64 throws IllegalArgumentException
     * here. Decryption is layered above upstream, so upstream, and anything it stores, sees the
     * still-encrypted bytes.
     */
    @Override
    public O8 createDataSource() {
        O8 dataSource = this.upstream.createDataSource();
        CipherDataSource cipherDataSource = new CipherDataSource(dataSource, Base64.decode(this.keyBase64, 0), Base64.decode(this.ivBase64, 0));
        return new DecryptingDataSource(cipherDataSource);
    }
}
