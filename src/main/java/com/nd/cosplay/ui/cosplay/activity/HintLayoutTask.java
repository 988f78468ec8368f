/*
 * Runnable posted by FaceHintLayout that passes its two margin sizes to placeHints as width h and
 * height v.
 */
package com.nd.cosplay.ui.cosplay.activity;

class HintLayoutTask implements Runnable {
	final FaceHintLayout owner;
	
	HintLayoutTask(FaceHintLayout owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		int h = owner.horizontalMargin;
		int v = owner.verticalMargin;
		owner.placeHints(h, v);
	}
	
	
	
}
