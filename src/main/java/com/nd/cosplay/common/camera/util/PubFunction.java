/*
 * Static helpers for the camera code: square cropping and down-sampled decoding of bitmaps, screen
 * and content-view sizes read from an Activity, file removal under a directory, and small list and
 * array utilities. The methods share no state and can be called in any order. Those taking a
 * Context cast it to Activity, so they must be given one. Decoding helpers return null rather than
 * throw when the image cannot be read.
 */
package com.nd.cosplay.common.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义常用公用函数.
 */
public class PubFunction {

	/**
	 * 比较两个字符串向量的内容是否完全一致.
	 */
	public static boolean checkSameArrayList(ArrayList<String> arrL,
			ArrayList<String> arrR) {
		// Lists count as equal only if both are null, or if every element of arrL is found first
		// in arrR at the same index. For example ["a","b"] against ["b","a"] fails at i=0, because
		// indexOf gives 1 there.
		boolean ret = false;
		if (null == arrL && null == arrR) {
			ret = true;
		} else if (null == arrL || null == arrR) {
			ret = false;
		} else {
			int nCount = arrL.size();
			if (nCount == arrR.size()) {
				ret = true;
				for (int i = 0; i < nCount; i++) {
					String strId = arrL.get(i);
					int fromIndex = arrR.indexOf(strId);
					if (fromIndex != i) {
						ret = false;
						break;
					}
				}
			} else {
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * 裁剪图像, 居中裁减成正方形.
	 */
	public static Bitmap cropBitmap(Bitmap bmpSrc, int nLength) {
		// Null input returns null without allocating anything.
		if (null == bmpSrc)
			return null;
		int nWidth = bmpSrc.getWidth();
		int nHeight = bmpSrc.getHeight();
		// The source rectangle is the centred square of side min(width, height), so a 400x300
		// source draws its region from x 50 to 350.
		int nMinLength = (nWidth > nHeight) ? nHeight : nWidth;
		// The result is always nLength square in RGB_565, which has no alpha, so a non-square
		// source is both cropped and scaled.
		Bitmap bmpDes = Bitmap.createBitmap(nLength, nLength,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bmpDes);

		Rect rcSrc = new Rect((nWidth - nMinLength) / 2, (nHeight - nMinLength) / 2,
				(nWidth + nMinLength) / 2, (nHeight + nMinLength) / 2);
		Rect rcDes = new Rect(0, 0, nLength, nLength);

		canvas.drawBitmap(bmpSrc, rcSrc, rcDes, null);
		// The source bitmap is recycled here, so callers must not draw or read it after this call.
		bmpSrc.recycle();
		return bmpDes;
	}

	/**
	 * 删除目录下所有文件.
	 * 
	 * @param dir
	 *            目录路径
	 * @return 目录存在时返回true
	 */
	public static boolean delDir(File dir) {
		// Only plain files are deleted. Directories, including dir itself, are left in place,
		// emptied. The result is true whenever dir exists, whatever the individual delete calls
		// return.
		boolean result = false;
		if (dir == null || !dir.exists()) {
			return result;
		}
		File[] files = dir.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				// 递归删除
				delDir(file);
			} else {
				if (file.exists()) {
					file.delete();
				}
			}
		}
		result = true;
		return result;
	}

	/**
	 * 获得当前程序版本号.
	 * 
	 * @param context
	 */
	public static int getAppVersionCode(Context context) {
		// Falls back to 1 when the package manager cannot find this app's own package.
		int versionCode = 1;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获得源生bitmap缩放为较小尺寸的bitmap.
	 * 
	 * @param res
	 *            Resources
	 * @param resID
	 *            ID
	 * @param bigSize
	 *            该选项按较大的宽或高进行缩小
	 * @return 返回缩小的bitmap
	 */
	public static Bitmap getBitmapThumb(Resources res, int resID, int bigSize) {
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the image header into outWidth and outHeight without
		// allocating pixels. A -1 there means the resource could not be decoded.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeResource(res, resID, options);

		if (options.outHeight == -1 || options.mCancel == true
				|| options.outWidth == -1) {
			return null;
		}

		int nHei = options.outHeight; // 原图大小
		int nWid = options.outWidth;

		// Calculate inSampleSize
		int nScHei = (int) Math.ceil((float) nHei / bigSize);
		int nScWid = (int) Math.ceil((float) nWid / bigSize);
		// The sample factor is the larger per-side ratio, rounded up, so both sides end near or
		// below bigSize. A 1000x600 image with bigSize 200 gives ratios 3 and 5, so inSampleSize 5
		// yields about 200x120. Images already within bigSize keep the default factor.
		if (nScHei > 1 || nScWid > 1) {
			if (nScHei > nScWid) {
				options.inSampleSize = nScHei;
			} else {
				options.inSampleSize = nScWid;
			}
		}

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Decode failures are swallowed and return null, as header failures do above.
		try {
			bm = BitmapFactory.decodeResource(res, resID, options);
		} catch (Exception e) {
		}

		return bm;
	}

	/**
	 * 获得源生bitmap缩放为较小尺寸的bitmap.
	 * 
	 * @param fileFrom
	 *            文件名
	 * @param bigSize
	 *            该选项按较大的宽或高进行缩小
	 * @return 返回缩小的bitmap
	 */
	public static Bitmap getBitmapThumb(File fileFrom, int bigSize) {
		// Uses the same two-pass sampling as the resource version, but reads a file path. A
		// missing file returns null before any decode.
		if (fileFrom.exists() == false)
			return null;
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(fileFrom.getAbsolutePath(), options);

		if (options.outHeight == -1 || options.mCancel == true
				|| options.outWidth == -1) {
			return null;
		}

		int nHei = options.outHeight; // 原图大小
		int nWid = options.outWidth;

		// Calculate inSampleSize
		int nScHei = (int) Math.ceil((float) nHei / bigSize);
		int nScWid = (int) Math.ceil((float) nWid / bigSize);
		if (nScHei > 1 || nScWid > 1) {
			if (nScHei > nScWid) {
				options.inSampleSize = nScHei;
			} else {
				options.inSampleSize = nScWid;
			}
		}

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			bm = BitmapFactory.decodeFile(fileFrom.getAbsolutePath(), options);
		} catch (Exception e) {
			Log.d("sdaf", "--getBitmapThumb:" + fileFrom.getPath());
		}

		return bm;
	}

	/**
	 * 获得源生bitmap缩放为较大尺寸的bitmap.
	 * 
	 * @param fileFrom
	 *            文件名
	 * @param smallSize
	 *            该选项按较小的宽或高进行缩小
	 * @return 返回缩小的bitmap
	 */
	public static Bitmap getBitmapThumb2(File fileFrom, int smallSize) {
		if (fileFrom.exists() == false)
			return null;
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(fileFrom.getAbsolutePath(), options);

		if (options.outHeight == -1 || options.mCancel == true
				|| options.outWidth == -1) {
			return null;
		}

		int nHei = options.outHeight; // 原图大小
		int nWid = options.outWidth;

		// Calculate inSampleSize
		int nScHei = (int) Math.ceil((float) nHei / smallSize);
		int nScWid = (int) Math.ceil((float) nWid / smallSize);
		// Unlike getBitmapThumb, this takes the smaller ratio, so the shorter side stays around
		// smallSize. A 1000x600 image with smallSize 200 gives ratios 3 and 5, so inSampleSize 3
		// yields about 333x200.
		if (nScHei > 1 || nScWid > 1) {
			if (nScHei > nScWid) {
				options.inSampleSize = nScWid;
			} else {
				options.inSampleSize = nScHei;
			}
		}

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			bm = BitmapFactory.decodeFile(fileFrom.getAbsolutePath(), options);
		} catch (Exception e) {
		}

		return bm;
	}

	/**
	 * 获得Activity所属ContentView的高.
	 * 
	 * @param context
	 */
	public static int getContentHeight(Context context) {
		// The content view has zero size until its first layout pass, so calling this or
		// getContentWidth too early returns 0.
		View vContent = ((Activity) context).getWindow().findViewById(
				android.R.id.content);
		return vContent.getHeight();
	}

	/**
	 * 获得Activity所属ContentView的宽.
	 * 
	 * @param context
	 */
	public static int getContentWidth(Context context) {
		View vContent = ((Activity) context).getWindow().findViewById(
				android.R.id.content);
		return vContent.getWidth();
	}

	/**
	 * 获得屏幕密度.
	 * 
	 * @param context
	 */
	public static float getDensity(Context context) {
		// Metrics come from the window's default display, so the screen width and height helpers
		// below report sizes for the current orientation.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.density;
	}

	/**
	 * 获得屏幕高度.
	 * 
	 * @param context
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 获得屏幕宽度.
	 * 
	 * @param context
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 删除数组中的某一项.
	 * 
	 * @param ts
	 * @param index
	 */
	public static <T> T[] removeArrayItem(T[] ts, int index) {
		int len = ts.length;
		// Any index outside 0 to length-1 throws, so an empty array always throws.
		if (index < 0 || index >= len)
			throw new IllegalArgumentException("索引出界");
		// For ["a","b","c"] and index 1, the list becomes [a, c]. toArray writes it into a
		// three-slot copy, leaving [a, c, null], and the final copy keeps [a, c].
		List<T> list = new LinkedList<T>();
		for (int i = 0; i < len; i++) {
			if (i == index)
				continue;
			list.add(ts[i]);
		}
		// toArray fills a copy of ts, so the caller's array stays as it was. The trailing slot is
		// then cut off by the copy.
		T[] newTS = list.toArray(Arrays.copyOf(ts, len));
		return Arrays.copyOf(newTS, newTS.length - 1);
	}

}
