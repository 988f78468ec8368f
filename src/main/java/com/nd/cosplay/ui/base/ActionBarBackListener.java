/*
 * Sends a click on the action-bar back button to the activity's goBack, so an overridden goBack
 * applies.
 */
package com.nd.cosplay.ui.base;

import android.view.View;
import android.view.View.OnClickListener;

class ActionBarBackListener implements OnClickListener {
	final BaseActionbarActivity activity;
	
	ActionBarBackListener(BaseActionbarActivity source) {
		activity = source;
	}
	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
