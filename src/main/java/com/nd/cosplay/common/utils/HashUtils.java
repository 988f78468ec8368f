/*
 * Computes MD5 of raw bytes, of UTF-8 text or of a file's contents, converted to hex by ByteUtils
 * and lower-cased, so equal input always gives the same string.
 */
package com.nd.cosplay.common.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class HashUtils {

    public static String md5Hex(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return ByteUtils.bytesToHex(md5.digest(data)).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return md5Hex(text.getBytes(Charset.forName("UTF-8")));
    }

    /** Null when the file cannot be read. */
    public static String fileMd5(String filePath) {
        InputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(filePath);
            // The file is hashed in 8 KB pieces, so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            return ByteUtils.bytesToHex(md5.digest()).toLowerCase();
        } catch (Exception e) {
            // Any failure, including a missing file, ends as null rather than an exception.
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                // A failure to close is ignored; the result has already been decided.
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
