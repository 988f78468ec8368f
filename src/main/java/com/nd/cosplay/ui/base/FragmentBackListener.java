/*
 * Sends a click on the action-bar back button to the activity's goBack, so overrides of goBack
 * apply.
 */
package com.nd.cosplay.ui.base;

import android.view.View;
import android.view.View.OnClickListener;

class FragmentBackListener implements OnClickListener {
	final BaseFragmentActivity activity;
	
	FragmentBackListener(BaseFragmentActivity source) {
		activity = source;
	}
	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
