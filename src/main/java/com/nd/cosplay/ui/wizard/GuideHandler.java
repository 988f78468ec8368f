/*
 * Receives the show message sent by GuideOverlay and, for what 1 only, schedules a ShowGuideTask
 * on the target view after the overlay's delay.
 */
package com.nd.cosplay.ui.wizard;

import android.os.Handler;
import android.os.Message;

class GuideHandler extends Handler {
	final GuideOverlay guide;

	GuideHandler(GuideOverlay guide) {
		this.guide = guide;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (guide.target != null) {
				guide.target.postDelayed(new ShowGuideTask(this), guide.delay);
			}
		}
	}
}
