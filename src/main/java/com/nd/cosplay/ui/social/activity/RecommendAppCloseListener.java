/*
 * Click handler that finishes the recommend app activity, whichever view was clicked.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;

class RecommendAppCloseListener implements View.OnClickListener {
	final RecommendAppActivity activity;
	
	RecommendAppCloseListener(RecommendAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
