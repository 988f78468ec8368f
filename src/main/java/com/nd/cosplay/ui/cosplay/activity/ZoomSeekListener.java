/*
 * Drives the zoom slider, whose progress of 0..70 is shown as 70%..140%. User drags scale the face
 * live with (progress+70)/100 on every change and again on release; changes made in code only
 * update the text and hide the bubble. Face gestures are not paused while this slider is dragged.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.widget.SeekBar;

class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FaceAdjustHelper owner;

    ZoomSeekListener(FaceAdjustHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        String vals = String.valueOf(progress + 70) + "%";
        owner.zoomValue.setText(vals);
        owner.alignBubble(owner.zoomSeekBar, owner.zoomBubble);
        if (fromUser) {
            // For example, progress 50 is shown as "120%" and applies a scale of 1.2; progress 0
            // applies 0.7.
            owner.faceManager.zoomBySeekBar((float) (progress + 70) / 100);
        } else {
            owner.zoomBubble.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // This places the bubble its own height above the vertical center of the zoom row, minus 3
        // more pixels.
        float y = -owner.zoomBubble.getHeight() + (owner.zoomParent.getHeight()
                - seekBar.getHeight()) / 2 - 3;

        owner.zoomBubble.setTranslationY(y);
        owner.zoomBubble.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.zoomBubble.setVisibility(View.INVISIBLE);
        int pg = seekBar.getProgress();

        String vals = String.valueOf(pg + 70) + "%";
        owner.zoomValue.setText(vals);
        owner.faceManager.zoomBySeekBar((float) (pg + 70) / 100);
    }
}
