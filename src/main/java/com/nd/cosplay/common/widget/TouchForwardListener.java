/*
 * Touch listener that feeds each event to the HorizontalListView's gesture detector and returns
 * whether the detector handled it.
 */
package com.nd.cosplay.common.widget;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
	final HorizontalListView listView;

	TouchForwardListener(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return listView.gestureDetector.onTouchEvent(event);
	}
}
