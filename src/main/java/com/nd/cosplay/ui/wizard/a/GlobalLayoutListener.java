/*
 * Keeps an open popup aligned with its anchor views. On each global layout pass it recomputes the
 * anchor points and pushes them into the popup, and does nothing while no popup is showing.
 */
package com.nd.cosplay.ui.wizard.a;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final WizardController controller;
	GlobalLayoutListener(WizardController controller) {
		this.controller = controller;
	}

	/**
	 * 全局的layout改变 的监听器
	 */
	@Override
	public void onGlobalLayout() {
		if (controller.popup != null && controller.popup.isShowing()) {
			if (controller.computeAnchor()) {
				controller.popup.refreshPoints(controller.anchorPoints);
			}
		}
	}
}
