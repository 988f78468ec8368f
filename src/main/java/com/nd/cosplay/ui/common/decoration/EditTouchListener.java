/*
 * Touch listener for the edit field that never consumes events, so the EditText keeps its normal
 * touch handling.
 */
package com.nd.cosplay.ui.common.decoration;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
	final DecorationPopup owner;

	EditTouchListener(DecorationPopup decorationPopup) {
		owner = decorationPopup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		}
		return false;
	}
}
