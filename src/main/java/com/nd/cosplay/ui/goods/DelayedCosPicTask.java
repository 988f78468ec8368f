/*
 * Timer task that downloads DIY images for the received picture path on the Timer's thread.
 */
package com.nd.cosplay.ui.goods;

import android.os.Looper;

import java.util.TimerTask;

class DelayedCosPicTask extends TimerTask {
	final CosPicReceiver receiver;
	final String picData;

	DelayedCosPicTask(CosPicReceiver receiver, String path) {
		this.receiver = receiver;
		this.picData = path;
	}

	@Override
	public void run() {
		// Android requires a Looper on a thread before a Handler or Toast is created there.
		Looper.prepare();
		receiver.activity.downloadDiyImages(picData);
	}
}
