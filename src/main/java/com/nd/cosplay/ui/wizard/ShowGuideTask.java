package com.nd.cosplay.ui.wizard;

/**
 * Runs on the target view after the delay and shows the overlay's popup over its decor view only
 * when computeAnchor returns true.
 */
class ShowGuideTask implements Runnable {
	final GuideHandler handler;

	ShowGuideTask(GuideHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		boolean show = this.handler.guide.computeAnchor();
		if (show) {
			this.handler.guide.showPopup(this.handler.guide.decorView,
					this.handler.guide.radius, this.handler.guide.center);
		}
	}
}
