/*
 * Reads a GIF from an in-memory byte array through GifDecoder's native functions and returns
 * single frames as bitmaps, optionally shrunk. The constructor initialises a native decoder and
 * receives the frame count, size and an integer handle from it. getFrame allocates a bitmap of the
 * full GIF size, has the native side fill it for the requested index, then passes it through
 * scaleBitmap. destroy frees the native decoder, and finalize calls it as a fallback.
 */
package com.nd.cosplay.common.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class NativeGifReader {
    private int frameCount;
    private int width;
    private int height;
    private int nativeHandle = 0;

    public NativeGifReader(byte[] gifData) {
        // attr: frame count, width, height, native handle
        int[] attr = new int[4];

        // A non-zero native result is treated as failure and throws before any field is assigned.
        if (GifDecoder.nInitByBytes(gifData, attr) != 0) {
            throw new RuntimeException("Gif file decode error");
        }

        frameCount = attr[0];
        width = attr[1];
        height = attr[2];
        nativeHandle = attr[3];
    }

    /**
     * Only shrinks, keeping the aspect ratio, e.g. 400x200 with maxSize 100 gives 100x50. The
     * source is drawn scaled down to fill the new bitmap. A bitmap
     * already within maxSize is returned as is.
     */
    public static Bitmap scaleBitmap(Bitmap source, int maxSize) {
        if (source == null) {
            return null;
        }

        int height = source.getHeight();
        int width = source.getWidth();

        // The longer side decides whether scaling happens at all.
        int realMax = Math.max(width, height);

        if (realMax > maxSize) {
            int scaleHeight = 0;
            int scaleWidth = 0;

            if (width > height) {
                scaleWidth = maxSize;
                scaleHeight = Math.round((float) maxSize * height / width);
            } else {
                // This branch covers square or tall images. For example, 150x300 with maxSize 100
                // gives height 100 and width round(100*150/300) = 50.
                scaleHeight = maxSize;
                scaleWidth = Math.round((float) maxSize * width / height);
            }

            Bitmap scaleBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaleBitmap);
            // The scale factors map the source's full size onto the smaller bitmap, so drawing at
            // the origin fills it exactly.
            canvas.scale((float) scaleWidth / width, (float) scaleHeight / height);
            canvas.drawBitmap(source, 0, 0, null);
            source = scaleBitmap;
        }

        return source;
    }

    public Bitmap getFrame(int maxSize) {
        // Shortcut for frame 0.
        return getFrame(0, maxSize);
    }

    public Bitmap getFrame(int idx, int maxSize) {
        // Valid indices run from 0 to frameCount - 1.
        if (idx < 0 || idx >= frameCount) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }

        Bitmap bitmap = null;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            throw new NullPointerException("Bitmap is null");
        }

        GifDecoder.nGetFrameBitmap(idx, bitmap, nativeHandle);

        return scaleBitmap(bitmap, maxSize);
    }

    public void destroy() {
        // A handle of 0 marks the reader as released, so a second destroy, including the one from
        // finalize, does nothing. If the native call fails, the handle is kept.
        if (nativeHandle != 0) {
            if (GifDecoder.nDestory(nativeHandle) != 0) {
                throw new RuntimeException("native destory failed");
            }
            nativeHandle = 0;
            System.gc();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        destroy();
        super.finalize();
    }
}
