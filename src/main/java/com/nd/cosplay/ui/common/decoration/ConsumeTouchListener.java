package com.nd.cosplay.ui.common.decoration;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the subject group by DecorationPopup; owner is kept but not read.
 */
class ConsumeTouchListener implements View.OnTouchListener {
	final DecorationPopup owner;
	ConsumeTouchListener(DecorationPopup decorationPopup) {
		owner = decorationPopup;
	}

	// consumes every touch so it does not reach the views below
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
