/*
 * Touch interceptor for the wizard popup. The first finger-down anywhere dismisses the popup,
 * clears the controller's reference and records the popup type through WizardState. It returns
 * true for every event.
 */
package com.nd.cosplay.ui.wizard.a;

import android.view.MotionEvent;
import android.view.View;

import com.nd.cosplay.ui.wizard.WizardState;

class DismissTouchListener implements View.OnTouchListener {
	final WizardController controller;
	DismissTouchListener(WizardController controller) {
		this.controller = controller;
	}

	/**
	 * 触摸监听器,
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// 不管触摸到哪里，都算点击
			controller.popup.dismiss();
			// Clearing the field stops GlobalLayoutListener from refreshing a popup that has
			// closed.
			controller.popup = null;

			// update state
			WizardState.addState(controller.context, controller.popupType);
		}
		return true;
	}
}
