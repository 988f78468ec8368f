/*
 * Forwards clicks on the mode button to the controller's pen/eraser toggle.
 */
package com.nd.cosplay.ui.common.brush;

import android.view.View;

class EraserToggleListener implements View.OnClickListener {
    final BrushController panel;
    EraserToggleListener(BrushController panel) {
        this.panel = panel;
    }
    @Override
    public void onClick(View v) {
        panel.toggleEraser();
    }
}
