/*
 * Single-method interface that returns a decrypted InputStream for a given input stream. Its
 * checked exceptions are the ones thrown when a javax.crypto Cipher is obtained or initialised, so
 * callers must handle algorithm, padding, key and parameter failures.
 */
package com.dorberel.kit.sdk.playback.model;

import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public abstract interface Decrypter
{
  public abstract InputStream decrypt(InputStream input)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;
}
