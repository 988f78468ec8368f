/*
 * Click handler for the action bar back button that finishes the Activity held in the helper's
 * context.
 */
package com.nd.cosplay.common.widget;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ActionBarTitleHelper owner;

	BackClickListener(ActionBarTitleHelper helper) {
		this.owner = helper;
	}

	@Override
	public void onClick(View v) {
		((Activity) owner.context).finish();
	}
}
