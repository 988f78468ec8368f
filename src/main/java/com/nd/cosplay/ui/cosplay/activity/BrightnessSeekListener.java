/*
 * Mirrors seek bar progress into the owner's brush size: the value is shown as text and passed to
 * setBrushSize on every change, whether it came from the user or from code.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BeautyBackgroundController owner;

    BrightnessSeekListener(BeautyBackgroundController parent) {
        this.owner = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The boolean fromUser is ignored, so progress set from code also updates the brush size.
        owner.brushSizeText.setText("" + i);
        owner.setBrushSize(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
