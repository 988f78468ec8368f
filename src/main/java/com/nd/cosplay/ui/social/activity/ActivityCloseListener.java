/*
 * Click handler that closes the detail activity it holds by calling finish, whichever view was
 * clicked.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
	final ActivityDetailedActivity activity;
	
	ActivityCloseListener(ActivityDetailedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
