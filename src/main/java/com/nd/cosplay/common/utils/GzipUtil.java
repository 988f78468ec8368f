/*
 * Compresses and decompresses whole byte arrays in memory with the GZIP format, returning null
 * instead of throwing when the stream operations fail.
 */
package com.nd.cosplay.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    /**
     * 压缩
     */
    public static byte[] gzipCompress(byte[] bytes) {
        byte[] returnResult;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(bos);
            gzipOutputStream.write(bytes);
            // Closing the GZIP stream writes the remaining deflate data and the trailer; reading
            // bos before this would return truncated output.
            gzipOutputStream.close();

            returnResult = bos.toByteArray();
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            returnResult = null;
        }
        // 返回压缩后的数据
        return returnResult;

    }

    /**
     * 解压
     */
    public static byte[] gzipDecompress(byte[] bytes) {
        byte[] returnResult;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            // Input that is not GZIP data fails here with an IOException and ends as a null
            // return.
            GZIPInputStream zipInputStream = new GZIPInputStream(bis);
            byte[] buffer = new byte[1024];
            int offset = -1;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Decompressed data is copied in 1 KB chunks until end of stream, so the output size
            // is not limited by the input size.
            while ((offset = zipInputStream.read(buffer, 0, 1024)) != -1) {
                bos.write(buffer, 0, offset);
            }
            zipInputStream.close();
            bos.flush();
            returnResult = bos.toByteArray();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Callers must null-check, since both failure paths return null rather than an empty
            // array.
            returnResult = null;
        }
        // 返回解压后的数据
        return returnResult;
    }
}
