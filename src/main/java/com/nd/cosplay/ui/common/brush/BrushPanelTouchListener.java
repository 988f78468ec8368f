/*
 * Consumes every touch on the brush panel, so no touch passes to the views beneath it.
 */
package com.nd.cosplay.ui.common.brush;

import android.view.MotionEvent;
import android.view.View;

class BrushPanelTouchListener implements View.OnTouchListener {
    final BrushController panel;
    BrushPanelTouchListener(BrushController panel) {
        this.panel = panel;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 不再传递panel的触摸事件
        return true;
    }
}
