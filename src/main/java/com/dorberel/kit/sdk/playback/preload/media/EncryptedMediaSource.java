package com.dorberel.kit.sdk.playback.preload.media;

import android.util.Base64;

import com.dorberel.kit.sdk.playback.model.Decrypter;

import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Decrypter of an encrypted page: AES in CBC mode with PKCS#5 padding, for images and videos
 * alike. Key and IV are kept as the Base64 strings given.
 */
public final class EncryptedMediaSource implements Decrypter {
    public final String key;
    public final String iv;

    public EncryptedMediaSource(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getIv() {
        return this.iv;
    }

    @Override
    public InputStream decrypt(InputStream input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        return decrypt(input, Base64.decode(this.key, Base64.DEFAULT), Base64.decode(this.iv, Base64.DEFAULT));
    }

    /**
     * The stream of plain bytes of the encrypted input.
     */
    public static InputStream decrypt(InputStream input, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new CipherInputStream(input, cipher);
    }
}
