/*
 * Runnable that starts the list's overlay animation on its overlay view, and does nothing if no
 * animation is set.
 */
package com.nd.cosplay.common.widget;

class ShowAnimationRunnable implements Runnable {
	final ExtendedListView listView;

	ShowAnimationRunnable(ExtendedListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		if (listView.overlayAnimation != null) {
			listView.overlayView.startAnimation(listView.overlayAnimation);
		}
	}
}
