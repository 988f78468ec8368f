/*
 * Runnable that clears the background view's margins and sizes it to the top layout's measured
 * width and height, so it must run after that layout has been measured.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.widget.RelativeLayout;

class FitPreviewTask implements Runnable {
	final FragementCosplay owner;
	
	FitPreviewTask(FragementCosplay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.backgroundView.getLayoutParams();
		params.leftMargin = 0;
		params.topMargin = 0;
		params.rightMargin = 0;
		params.bottomMargin = 0;
		params.width = owner.topRelativeLayout.getMeasuredWidth();
		params.height = owner.topRelativeLayout.getMeasuredHeight();
		owner.backgroundView.setLayoutParams(params);
	}
}
