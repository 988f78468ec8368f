/*
 * Runnable that calls the fragment's adjustContentHeight, but only while the fragment's context is
 * set and its activity is not finishing. Otherwise it logs a warning.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.util.Log;

/**
 *  加载处理线程
 */
class FragmentLayoutRunnable implements Runnable {
	final FragmentLayoutListener listener;
	FragmentLayoutRunnable(FragmentLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The context is cast to Activity, so the fragment's context must be one. The check avoids
		// measuring views of a closing screen.
		if (listener.fragment.getContext() != null
				&& !((Activity) listener.fragment.getContext()).isFinishing()) {

			listener.fragment.adjustContentHeight();
		} else {
			Log.w(BaseSubFragment.TAG, "the activity is finishing.");
		}
	}
}
