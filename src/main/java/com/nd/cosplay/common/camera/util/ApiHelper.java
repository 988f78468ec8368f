package com.nd.cosplay.common.camera.util;

import android.os.Build;

/**
 * Platform features by API level.
 */
public class ApiHelper {
	/** The action bar (at the top of the window) came with API 11. */
	public static final boolean HAS_ACTIONBAR_TOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
}
