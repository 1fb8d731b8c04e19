package com.dorberel.kit.sdk.playback.preload.datasource;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Delegate to handle streaming data in case it is encrypted and requires special handling.
 */
public interface EncryptedStreamOpener {
    /**
     * Cipher setup failures are declared as checked exceptions, left for the caller to handle
     * alongside IOException.
     */
    InputStream open(DataSpec dataSpec) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;
}
