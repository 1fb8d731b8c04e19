/*
 * A data source factory that wraps each source from the upstream factory in a CipherDataSource,
 * then in a DecryptingDataSource. The key and IV are held as Base64 strings.
 */
package com.dorberel.kit.sdk.playback.preload.datasource;

import android.util.Base64;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DecryptingDataSourceFactory implements DataSource.Factory {
    public final DataSource.Factory upstream;
    public final String keyBase64;
    public final String ivBase64;

    public DecryptingDataSourceFactory(DataSource.Factory upstream, String keyBase64, String ivBase64) {
        this.upstream = upstream;
        this.keyBase64 = keyBase64;
        this.ivBase64 = ivBase64;
    }

    @Override
    public DataSource createDataSource() {
        DataSource dataSource = this.upstream.createDataSource();
        // The key and IV are decoded on every call, so malformed Base64 makes Base64.decode throw
        // IllegalArgumentException here rather than at construction.
        CipherDataSource cipherDataSource = new CipherDataSource(dataSource, Base64.decode(this.keyBase64, Base64.DEFAULT), Base64.decode(this.ivBase64, Base64.DEFAULT));
        return new DecryptingDataSource(cipherDataSource);
    }
}
