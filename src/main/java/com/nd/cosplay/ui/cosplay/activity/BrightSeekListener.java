/*
 * Drives the brightness slider. Its progress of 0..208 is shown as progress-80, that is -80..128,
 * and is stored on the layer as (progress-80)/256. While the user drags, a bubble above the thumb
 * shows the value and face gestures are paused. On release the value is written to the selected
 * face's theme layer only if it differs in slider units, and startEditing then saves and turns
 * gestures back on.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

class BrightSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final FaceAdjustHelper owner;
    BrightSeekListener(FaceAdjustHelper owner) {
        this.owner = owner;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Updates made in code, such as those from updateSliders, hide the bubble; during a user
        // drag it stays visible.
        if (!fromUser) {
            owner.brightBubble.setVisibility(View.INVISIBLE);
        }
        Log.d("COSPLAY", "CosplayEdittingHelper SeekBar - onProgressChanged (progress:)" + String.valueOf(progress));
        String vals = String.valueOf(progress - 80);
        owner.brightValue.setText(vals);
        owner.alignBubble(owner.brightSeekBar, owner.brightBubble);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // The bubble is lifted by its own height from the vertical center of the slider row, plus
        // 3 more pixels.
        float y = -owner.brightBubble.getHeight() + (owner.seekParent.getHeight()
                - seekBar.getHeight()) / 2 - 3;

        owner.brightBubble.setTranslationY(y);

        owner.brightBubble.setVisibility(View.VISIBLE);

        Log.d("COSPLAY", "CosplayEdittingHelper SeekBar - onStartTrackingTouch");
        // Face gestures are paused while the slider is dragged. Note that onStopTrackingTouch
        // re-enables them, through startEditing if the value changed.
        owner.faceManager.setEnabled(false);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.brightBubble.setVisibility(View.INVISIBLE);
        Log.d("COSPLAY", "CosplayEdittingHelper SeekBar - onStopTrackingTouch");
        int pg = seekBar.getProgress();
        // For example, progress 144 gives a shown value of 64 and a brightness of 64/256 = 0.25.
        float val = (float) (pg - 80) / 256;
        LayerInfo selectedFace = owner.faceManager.getSelectedFace();


        if (selectedFace != null) {
            // The comparison is made in slider units, with truncation: a stored brightness of 0.25
            // gives 64, so releasing at progress 144 changes nothing and only turns gestures back
            // on.
            int p = (int) (selectedFace.themeLayer.getBright() * 256.0f);
            if (p != (pg - 80)) {
                selectedFace.themeLayer.setBright(val);
                Log.d("COSPLAY", "CosplayEdittingHelper SeekBar - onStopTrackingTouch value:" + String.valueOf(val));

                String vals = String.valueOf(pg - 80);
                owner.brightValue.setText(vals);
                owner.startEditing();
            } else {
                owner.faceManager.setEnabled(true);
            }
        } else {
            owner.faceManager.setEnabled(true);
        }

    }
}
