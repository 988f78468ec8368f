/*
 * Opens the recommended app. Without app data nothing happens. Entries flagged as JS open their
 * URL in WebViewActivity. Other entries launch the package if it is installed, or else open the
 * URL.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;

import com.nd.cosplay.common.utils.PackageUtils;

class RecommendAppClickListener implements View.OnClickListener {
	final RecommendAppActivity activity;
	
	RecommendAppClickListener(RecommendAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.app2 == null) {
			return;
		}
		// Only an isJS value of exactly 1 takes the web view path; any other value goes to the
		// package check.
		if (activity.app2.getIsJS() == 1) {
			WebViewActivity.startWithUrl(activity.getContext(), activity.app2.getUrl());
		}
		else {
			if (PackageUtils.isPackageInstalled(activity.getContext(), activity.app2.getPackageName()))
				PackageUtils.launchApp(activity.getContext(), activity.app2.getPackageName());
			else
				PackageUtils.openUrl(activity.getContext(), activity.app2.getUrl());
		}
	}
}
