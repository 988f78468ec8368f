// Replacement of bither's net.bither.util.NativeUtil: JPEG compression of a bitmap to a file, done with Bitmap.compress.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private static final int DEFAULT_QUALITY = 95;

    /**
     * Writes the bitmap as a JPEG file at the default quality. The optimize flag asked the native
     * encoder for optimal Huffman tables, which Bitmap.compress has no setting for.
     */
    public static void compressBitmap(Bitmap bitmap, String fileName, boolean optimize) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
