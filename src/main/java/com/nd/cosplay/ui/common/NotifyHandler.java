/*
 * Handler that logs and asks its LargeImageView to redraw on any message; RegionDecodeTask sends
 * one after decoding all tiles.
 */
package com.nd.cosplay.ui.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class NotifyHandler extends Handler {
	final LargeImageView view;

	NotifyHandler(LargeImageView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d(LargeImageView.className, "get notify...");
		view.postInvalidate();
	}

}
