/*
 * Small display and time helpers; the static fields cache screen size and density, so the first
 * measurement is reused for the rest of the process. getScreenWH fills only the size, while isPad
 * fills size and density and estimates the screen diagonal in inches. showTimeCount formats
 * milliseconds as hh:mm:ss.
 */
package com.nd.cosplay.common.camera.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class CommonTool {
	/**
	 * Zero means not measured yet, and both methods re-measure while any needed value is zero.
	 */
	private static int widthPixels = 0;
	private static int heightPixels = 0;
	private static float xdpi = 0;
	private static float ydpi = 0;

	public static int[] getScreenWH(Activity activity) {
		if (widthPixels == 0 || heightPixels == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			widthPixels = dm.widthPixels;
			heightPixels = dm.heightPixels;
		}
		return new int[] { widthPixels, heightPixels };
	}

	/**
	 * Diagonal inches are sqrt((w/xdpi)^2 + (h/ydpi)^2); for example, 1080x1920 at 400 dpi gives
	 * about 5.5, so false. A result of 6.0 or more counts as a pad.
	 */
	public static boolean isPad(Context context) {
		boolean result = false;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// The dpi values are filled only on this branch, which also runs when getScreenWH filled
		// the size first.
		if (widthPixels == 0 || heightPixels == 0 || xdpi == 0 || ydpi == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			widthPixels = dm.widthPixels;
			heightPixels = dm.heightPixels;
			xdpi = dm.xdpi;
			ydpi = dm.ydpi;
		}
		double screenDiagonal = Math.sqrt(Math.pow(widthPixels / xdpi, 2)
				+ Math.pow(heightPixels / ydpi, 2));
		result = (screenDiagonal >= 6.0) ? true : false;
		return result;
	}

	/**
	 * 显示时间：时:分:秒
	 */
	public static String showTimeCount(long aMillis) {
		String vResult;
		String vHourStr;
		String vMinuteStr;
		String vSecondStr;
		long vHour;
		long vMinute;
		long vSecond;

		vResult = "00:00:00";

		// 360000000 ms is 100 hours, the first duration that needs three hour digits; at or above
		// it the result stays 00:00:00.
		if (aMillis < 360000000) {
			vHour = aMillis / ( 1000 * 60 * 60 );
			// Prefixing 0 and keeping the last two characters pads each part to two digits; for
			// example, 3723000 ms gives 01:02:03.
			vHourStr = "" + 0 + vHour;
			vHourStr = vHourStr.substring(vHourStr.length() - 2,
					vHourStr.length());
			vMinute = ( aMillis - vHour * ( 1000 * 60 * 60 ) ) / ( 1000 * 60 );
			vMinuteStr = "" + 0 + vMinute;
			vMinuteStr = vMinuteStr.substring(vMinuteStr.length() - 2,
					vMinuteStr.length());
			vSecond = (aMillis - vHour * ( 1000 * 60 * 60 ) - vMinute
					* ( 1000 * 60 )) / 1000;
			vSecondStr = "" + 0 + vSecond;
			vSecondStr = vSecondStr.substring(vSecondStr.length() - 2,
					vSecondStr.length());
			vResult = vHourStr + ":" + vMinuteStr + ":" + vSecondStr;
		}

		return vResult;
	}
}
