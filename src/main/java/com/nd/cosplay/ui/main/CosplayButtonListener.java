/*
 * Click handler for the wizard image that starts the cosplay screen with gender -1.
 */
package com.nd.cosplay.ui.main;

import android.view.View;

class CosplayButtonListener implements View.OnClickListener {
	final MainActivity activity;

	CosplayButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startCosplayFromView(v, -1);
	}
}
