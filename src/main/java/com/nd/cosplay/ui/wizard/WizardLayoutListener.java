/*
 * Re-anchors the wizard's popup after each global layout pass. While the popup exists and is
 * showing, it asks the wizard to recompute its anchor. On success it passes the new centre and
 * radius to the popup.
 */
package com.nd.cosplay.ui.wizard;

import android.view.ViewTreeObserver;

class WizardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GuideOverlay wizard;

    WizardLayoutListener(GuideOverlay wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onGlobalLayout() {
        // popup becomes null once the touch listener dismisses it, and from then on this check
        // skips every later layout pass.
        if (this.wizard.popup != null) {
            if (this.wizard.popup.isShowing()) {
                if (this.wizard.computeAnchor()) {
                    this.wizard.popup.updatePosition(this.wizard.center, this.wizard.radius);
                }
            }
        }
    }
}
