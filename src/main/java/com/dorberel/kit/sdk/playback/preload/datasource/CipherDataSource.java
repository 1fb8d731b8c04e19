/*
 * Decrypts media as it streams. open opens the upstream source with the requested spec, wraps its
 * reads as an InputStream and hands that to the AES decryption of EncryptedMediaSource, using raw
 * key and IV bytes rather than Base64 text. DecryptingDataSource holds one of these and closes
 * upstream itself, since the returned stream's close doesn't reach it.
 */
package com.dorberel.kit.sdk.playback.preload.datasource;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.dorberel.kit.sdk.playback.preload.media.EncryptedMediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Opens the upstream source and decrypts what it reads with the cipher of EncryptedMediaSource.
 */
public final class CipherDataSource implements EncryptedStreamOpener {
    public final DataSource upstream;
    public final byte[] key;
    public final byte[] iv;

    public CipherDataSource(DataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public InputStream open(DataSpec dataSpec) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        this.upstream.open(dataSpec);
        InputStream encrypted = new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                // Masking with 0xFF maps the byte to 0..255, so a byte of 0xFF isn't taken for end
                // of stream (-1).
                return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                // Upstream signals its end with C.RESULT_END_OF_INPUT, which is -1, the same value
                // InputStream uses.
                return CipherDataSource.this.upstream.read(buffer, offset, length);
            }
        };
        return EncryptedMediaSource.decrypt(encrypted, this.key, this.iv);
    }
}
