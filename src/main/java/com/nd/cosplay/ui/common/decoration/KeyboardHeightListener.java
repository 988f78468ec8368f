/*
 * Runs on every global layout of the controller's container and estimates the on-screen keyboard
 * height. It takes the root view height minus the visible window frame and stores it in the
 * controller, ignoring changes of 80 pixels or less.
 */
package com.nd.cosplay.ui.common.decoration;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final DecorationPanelController owner;
	
	KeyboardHeightListener(DecorationPanelController paramLayoutDataController) {
		owner = paramLayoutDataController;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
        // r will be populated with the coordinates of your view that area still visible.
		owner.container.getWindowVisibleDisplayFrame(r);
        owner.rootHeight = owner.container.getRootView().getHeight();
        // For example, a root of 1920 and a visible frame from 0 to 1200 give a delta of 720; with
        // 0 stored, realDelta is -720, so 720 is stored.
        int delta = owner.rootHeight - (r.bottom - r.top);
        if (delta > 0 && owner.keyboardHeight != delta) {
            int realDelta = owner.keyboardHeight - delta;
            if (realDelta > 80 || realDelta < -80) {
                owner.keyboardHeight = delta;
            } else {
                if (delta == 0) {
                    owner.keyboardHeight = delta;
                }
            }
        }
	}
}
