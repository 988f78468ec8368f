/*
 * Runnable that resizes the no-data area of the listener's activity, but only while that activity
 * still exists. If the context is gone or the screen is finishing, it just logs a warning.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.util.Log;

/**
 * 界面加载处理回调
 */
class ActivityLoadRunnable implements Runnable{

	final SubActivityLayoutListener listener;
	ActivityLoadRunnable(SubActivityLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The context is cast to Activity, so it must be one. The finishing check stops views of a
		// closing screen from being resized.
		if (listener.activity.getContext() != null
				&& !((Activity) listener.activity.getContext()).isFinishing()) {

			listener.activity.adjustNoDataHeight();
		} else {
			Log.w(BaseSubActivity.tag, "the activity is finishing.");
		}
	}
}
