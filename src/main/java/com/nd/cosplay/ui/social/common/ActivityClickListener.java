/*
 * Handles the retry click for BaseViewPagerFragmentActivity: each click first shows the progress
 * dialog, then asks the activity to reload its data.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

/**
 * 按钮点击事件监听器
 */
class ActivityClickListener implements View.OnClickListener {
	final BaseViewPagerFragmentActivity activity;
	ActivityClickListener(BaseViewPagerFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProgress();
		activity.reloadData();
	}
}
