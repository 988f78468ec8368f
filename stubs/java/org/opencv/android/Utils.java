// Replacement of OpenCV for Android's org.opencv.android.Utils: pixel copies between a Bitmap and an RGBA Mat of the served OpenCV.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {

    /** Fills mat with the bitmap's pixels as 8-bit RGBA, one row per bitmap row. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        // A null bitmap or mat fails here with NullPointerException, while OpenCV's Utils throws
        // IllegalArgumentException.
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            data[i * 4] = (byte) (color >> 16);
            data[i * 4 + 1] = (byte) (color >> 8);
            data[i * 4 + 2] = (byte) color;
            data[i * 4 + 3] = (byte) (color >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        matToBitmap(mat, bmp, false);
    }

    /**
     * Writes an 8-bit gray, RGB or RGBA mat of the bitmap's size into the bitmap; with
     * premultiplyAlpha the colour channels are first multiplied by alpha.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp, boolean premultiplyAlpha) {
        Mat rgba = mat;
        // Null arguments give NullPointerException here, not OpenCV's IllegalArgumentException.
        // The mat and bitmap sizes are never compared either, while OpenCV asserts that they
        // match.
        if (mat.channels() == 1) {
            rgba = new Mat();
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
        } else if (mat.channels() == 3) {
            rgba = new Mat();
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        byte[] data = new byte[width * height * 4];
        rgba.get(0, 0, data);
        if (rgba != mat) {
            rgba.release();
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = data[i * 4] & 0xff;
            int g = data[i * 4 + 1] & 0xff;
            int b = data[i * 4 + 2] & 0xff;
            int a = data[i * 4 + 3] & 0xff;
            if (premultiplyAlpha) {
                r = r * a / 255;
                g = g * a / 255;
                b = b * a / 255;
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
