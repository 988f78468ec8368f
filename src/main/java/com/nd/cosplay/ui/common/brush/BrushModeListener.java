/*
 * Callback that receives the brush mode number chosen when a brush is selected.
 */
package com.nd.cosplay.ui.common.brush;

public interface BrushModeListener {
    public void onModeChanged(int mode);
}
