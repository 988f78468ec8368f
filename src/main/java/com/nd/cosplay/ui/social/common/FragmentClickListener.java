/*
 * Forwards a click on the retry button to the fragment's onRetryClick.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

/**
 * Fragment按钮点击监听器
 */
class FragmentClickListener implements View.OnClickListener {
	final BaseSubFragment fragment;
	FragmentClickListener(BaseSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onRetryClick();
	}
}
