/*
 * Thin wrappers around Log.d under one tag and a short Toast; String.valueOf logs a null message
 * as the text null.
 */
package com.nd.cosplay.common.camera.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging and message helpers of the camera settings.
 */
public class OtherHelp {
	private static final String TAG = "OtherHelp";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void showMessage(Activity activity, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
