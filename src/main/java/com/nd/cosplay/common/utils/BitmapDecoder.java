/*
 * Decodes an image file at reduced resolution in two passes. A bounds-only decode reads the
 * original size, and calculateInSampleSize turns it into a whole-number shrink factor. A second
 * decode then loads the pixels at that factor.
 */
package com.nd.cosplay.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
	/**
	 * 计算缩放比例，按较长边除以限制宽度
	 *
	 * @param oWidth 原图宽度
	 * @param oHeight 原图高度
	 * @param maxWidth 限制宽度
	 * @return 缩放比例，至少为1
	 */
	public static int calculateInSampleSize(int oWidth, int oHeight, int maxWidth) {
		int inSampleSize = 1;
		if (oWidth > maxWidth || oHeight > maxWidth) {
			if (oWidth > oHeight) {
				// Integer division truncates: 4000x3000 with a 1000 limit gives 4, while 1500x800
				// gives 1. BitmapFactory rounds a factor that is not a power of two down, so 3
				// decodes as 2.
				inSampleSize = oWidth / maxWidth;
			} else {
				inSampleSize = oHeight / maxWidth;
			}

			if (inSampleSize <= 0) {
				inSampleSize = 1;
			}
		}

		return inSampleSize;
	}


	/**
	 * 对耗内存严重的原型图进行按最优比例的缩放
	 * @param path 图片路径
	 * @param maxBitmapWidth 限制宽度，缩放比率等于原图较长边除以限制宽度
	 * @param orinSize 输出原图的宽和高
	 */
	public static Bitmap decodeSampledBitmap(String path, int maxBitmapWidth, float[] orinSize) {
		return decodeSampledBitmap(path, maxBitmapWidth, orinSize, false);
	}

	public static Bitmap decodeSampledBitmap(String path, int maxBitmapWidth, float[] orinSize, boolean inMutable) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled. Both are -1 if the
		// file cannot be decoded, which gives a factor of 1, a null bitmap below and -1 in
		// orinSize.
		Bitmap orinBitmap = BitmapFactory.decodeFile(path, opt);
		int orinWidth = opt.outWidth;
		int orinHeight = opt.outHeight;
        ImageUtil.recycleBitmap(orinBitmap);

		opt.inSampleSize = calculateInSampleSize(orinWidth, orinHeight, maxBitmapWidth);
		opt.inJustDecodeBounds = false;
		opt.inMutable = inMutable;
		Bitmap sampledbitmap = BitmapFactory.decodeFile(path, opt);

		// orinSize needs at least two slots; it receives the original size, not the sampled one.
		orinSize[0] = orinWidth;
		orinSize[1] = orinHeight;
		return sampledbitmap;
	}
}
