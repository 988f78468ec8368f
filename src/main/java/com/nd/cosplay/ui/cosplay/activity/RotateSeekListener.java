/*
 * Drives the rotation slider, whose progress of 0..90 is shown as -45°..45°. User drags rotate the
 * face live through rotateBySeekBar on every change and once more on release; changes made in code
 * only update the text and hide the bubble. Unlike brightness and contrast, this slider does not
 * pause face gestures.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.widget.SeekBar;

class RotateSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FaceAdjustHelper owner;

    RotateSeekListener(FaceAdjustHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        // For example, progress 30 is shown as "-15°" and, when it comes from the user, rotates by
        // -15.
        String vals = String.valueOf(progress - 45) + "°";
        owner.rotateValue.setText(vals);
        owner.alignBubble(owner.rotateSeekBar, owner.rotateBubble);
        if (fromUser) {
            owner.faceManager.rotateBySeekBar(progress - 45);
        } else {
            owner.rotateBubble.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // This lifts the bubble its own height above the middle of the rotation row, plus 3
        // pixels.
        float y = -owner.rotateBubble.getHeight() + (owner.rotateParent.getHeight()
                - seekBar.getHeight()) / 2 - 3;

        owner.rotateBubble.setTranslationY(y);
        owner.rotateBubble.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.rotateBubble.setVisibility(View.INVISIBLE);
        int pg = seekBar.getProgress();
        String vals = String.valueOf(pg-45)+ "°";
        owner.rotateValue.setText(vals);
        owner.faceManager.rotateBySeekBar(pg - 45);
    }
}
