/*
 * One-shot global layout listener for a BaseSubFragment's contentLayout. After the first layout
 * pass it unregisters itself and posts FragmentLayoutRunnable to the UI thread, which resizes the
 * content.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * 界面视图布局监听器
 */
class FragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BaseSubFragment fragment;
	FragmentLayoutListener(BaseSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// Removing the listener first means the resize runs only on the first layout pass, not on
		// every later one.
		if (fragment.contentLayout.getViewTreeObserver().isAlive()) {
			fragment.contentLayout.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}
		((Activity) fragment.getContext()).runOnUiThread(new FragmentLayoutRunnable(this));
	}
}
