/*
 * Handles touches on the wizard overlay. A press that lands inside the popup's area turns off
 * WizardState.enabled, activates and dismisses the popup, notifies the listener with the mask type
 * and target, and records that mask type in WizardState. onTouch returns true for every event it
 * receives, so each one is consumed whether or not it hit the popup.
 */
package com.nd.cosplay.ui.wizard;

import android.view.MotionEvent;
import android.view.View;

class WizardTouchListener implements View.OnTouchListener {

    final GuideOverlay wizard;

    WizardTouchListener(GuideOverlay wizard) {
        this.wizard = wizard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked. The coordinates are relative to the touched view v and
            // are truncated to int.
            if (this.wizard.popup.isPointInside((int) event.getX(), (int) event.getY())) {
                WizardState.enabled = false;
                this.wizard.popup.setActive(true);
                this.wizard.popup.dismiss();
                // popup is cleared before the listener runs, so a later layout pass will skip the
                // re-anchor.
                this.wizard.popup = null;
                // The listener is optional; when it is null, the state is still recorded below.
                if(this.wizard.listener != null) {
                    this.wizard.listener.onClickWizard(wizard.maskType, wizard.target);
                }
                // The state is recorded only after the listener has been called.
                WizardState.addState(this.wizard.context, this.wizard.maskType);
            }
        }
        return true;
    }
}
