/*
 * Snaps slider moves to fixed size steps, then forwards the result to the controller's size,
 * preview and attribute updates.
 */
package com.nd.cosplay.ui.common.brush;

import android.widget.SeekBar;

class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BrushController panel;
    BrushSizeSeekListener(BrushController panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values map to 0, 15, 25, 35 or 45, so 20 becomes 25 and 5 becomes 0. Each snapped value
        // maps to itself, so the nested callback that setProgress triggers changes nothing
        // further.
        if (progress < 6) {
            panel.sizeSeekBar.setProgress(0);
        }
        else if (progress >= 6 && progress < 16) {
            panel.sizeSeekBar.setProgress(15);
        }
        else if (progress >= 16 && progress < 26) {
            panel.sizeSeekBar.setProgress(25);
        }
        else if (progress >= 26 && progress < 36) {
            panel.sizeSeekBar.setProgress(35);
        }
        else if (progress >= 36 && progress < 46) {
            panel.sizeSeekBar.setProgress(45);
        }

        panel.applySize(panel.sizeSeekBar.getProgress());

        // 更新预览图片缩放比例
        panel.updatePreviewScale();

        panel.saveSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // do nothing
    }
}
