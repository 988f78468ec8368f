/*
 * Triple-DES (DESede) helpers. generateKey2 creates a random key and returns it as lowercase hex
 * through HexUtils.bytesToHexString. firstEightBytes slices an 8-byte block that can serve as a
 * CBC initialisation vector. encrypt and decrypt run DESede in CBC mode with PKCS5 padding,
 * building their own key spec, factory and Cipher on each call, so nothing is shared between
 * calls. They take raw bytes, so a hex key from generateKey2 must first be turned back into bytes,
 * for example with HexUtils.hexStringToBytes.
 */
package com.nd.cosplay.common.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEdeCrypto {

    private static byte[] empty_key = {};
    private static byte[] empty_iv = {};
    /**
     * Zero-length array that firstEightBytes returns for short input; having no elements, it
     * cannot be altered by callers.
     */
    private static byte[] fallBack = {};

    /**
     * return a new DESede key as hex string, or null on failure
     */
    public static String generateKey2() {
        KeyGenerator gen = null;
        byte[] key = null;
        try {

            gen = KeyGenerator.getInstance("DESede");
            SecretKey secretKey = gen.generateKey();
            key = secretKey.getEncoded();

        } catch (NoSuchAlgorithmException e) {
            key = null;
        }

        // On the missing-algorithm path key is null, and bytesToHexString maps null to null, so
        // the caller gets null.
        return HexUtils.bytesToHexString(key);
    }

    /**
     * DESede IV is 8 bytes. If src is shorter than 8 bytes, an empty array is returned
     */
    public static byte[] firstEightBytes(byte[] src) {
        int ivLen = 8;
        byte[] des = new byte[ivLen];
        // A null src throws NullPointerException here; from a longer array only the first 8 bytes
        // are copied.
        if (src.length < ivLen) {
            des = fallBack;
        } else {
            for (int i = 0; i < ivLen; i++) {
                des[i] = src[i];
            }
        }
        return des;
    }

    /**
     * Encrypt data with DESede in cbc mode
     */
    public static byte[] encrypt(byte[] key, byte[] iv, byte[] plain) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24; a shorter key
        // throws InvalidKeyException.
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey desKey = skf.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

        // CBC with DESede requires an 8-byte IV; any other length makes init throw
        // InvalidAlgorithmParameterException.
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);
        cipher.init(cipher.ENCRYPT_MODE, desKey, paramSpec);
        // PKCS5 padding always adds 1 to 8 bytes, so 5 plain bytes give 8 bytes of output and 8
        // give 16.
        return cipher.doFinal(plain);
    }

    /**
     * Decrypt data with DESede in cbc mode
     */
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] cipherText) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey desKey = skf.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

        AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);
        // The key and IV must match those used to encrypt. A wrong key usually surfaces as
        // BadPaddingException from doFinal, while a wrong IV only corrupts the first 8-byte block.
        cipher.init(cipher.DECRYPT_MODE, desKey, paramSpec);

        return cipher.doFinal(cipherText);
    }
}
