/*
 * Forwards a click on the toggle image to toggleSubPanel with animated false, which flips the sub
 * panel without changing subPanelOpen.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final CosplayBottomController owner;

    ToggleClickListener(CosplayBottomController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        owner.toggleSubPanel(false);
    }
}
