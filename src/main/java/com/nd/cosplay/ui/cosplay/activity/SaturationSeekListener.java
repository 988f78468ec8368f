/*
 * Mirrors seek bar progress into the owner's brush alpha: the value is shown as text and passed to
 * setBrushAlpha on every change, whether it came from the user or from code.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.widget.SeekBar;

class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BeautyBackgroundController owner;

    SaturationSeekListener(BeautyBackgroundController parent) {
        owner = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The boolean fromUser is ignored, so progress set from code also updates the alpha.
        owner.brushAlphaText.setText("" + i);
        owner.setBrushAlpha(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
