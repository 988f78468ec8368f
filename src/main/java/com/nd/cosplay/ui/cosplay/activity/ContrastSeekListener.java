/*
 * Drives the contrast slider. Its progress of 0..208 is shown as progress-80 and is stored as
 * (progress-80)/128. While dragging, a bubble above the thumb shows the value and face gestures
 * are paused. On release, only a value that differs from the selected face's current contrast is
 * written, followed by startEditing; in every other case gestures are simply turned back on.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FaceAdjustHelper owner;

    ContrastSeekListener(FaceAdjustHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only changes made in code hide the bubble, for example when updateSliders loads a new
        // face.
        if (!fromUser) {

            owner.contrastBubble.setVisibility(View.INVISIBLE);
        }
        Log.d("COSPLAY", "CosplayEdittingHelper SeekBar - onProgressChanged (progress:)" + String.valueOf(progress));
        String vals = String.valueOf(progress - 80);
        owner.contrastValue.setText(vals);
        owner.alignBubble(owner.contrastSeekBar, owner.contrastBubble);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // This places the bubble its own height above the vertical center of the contrast row,
        // plus 3 pixels.
        float y = -owner.contrastBubble.getHeight() + (owner.contrastParent.getHeight()
                - seekBar.getHeight()) / 2 - 3;

        owner.contrastBubble.setTranslationY(y);
        owner.contrastBubble.setVisibility(View.VISIBLE);

        Log.d("COSPLAY", "CosplayEdittingHelper SeekBar - onStartTrackingTouch");
        // Gestures are paused during the drag and resume through startEditing when the value
        // actually changed, or directly when the drag ends otherwise.
        owner.faceManager.setEnabled(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        owner.contrastBubble.setVisibility(View.INVISIBLE);
        Log.d("COSPLAY", "CosplayEdittingHelper SeekBar - onStopTrackingTouch");
        int pg = seekBar.getProgress();
        // For example, progress 144 gives 64, which is stored as a contrast of 0.5; progress 0
        // gives -80, which is -0.625.
        float val = (float) (pg - 80) / 128;

        LayerInfo selectedFace = owner.faceManager.getSelectedFace();


        if (selectedFace != null) {
            // A stored contrast of 0.5 truncates to 64 slider units, so releasing at progress 144
            // is treated as no change.
            int p = (int) (selectedFace.themeLayer.getContrast() * 128.0f);
            if (p != (pg - 80)) {
                selectedFace.themeLayer.setContrast(val);

                Log.d("COSPLAY", "CosplayEdittingHelper SeekBar - onStopTrackingTouch value:" + String.valueOf(val));

                String vals = String.valueOf(pg - 80);
                owner.contrastValue.setText(vals);
                owner.startEditing();
            } else {
                owner.faceManager.setEnabled(true);
            }
        } else {
            owner.faceManager.setEnabled(true);
        }

    }
}
