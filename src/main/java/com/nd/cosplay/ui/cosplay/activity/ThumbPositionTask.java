/*
 * Posted by alignBubble, this task centers a value bubble horizontally over the seek bar's thumb,
 * using the bar's global visible rectangle.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Rect;
import android.view.View;

import com.nd.cosplay.ui.common.MySeekBar;

class ThumbPositionTask implements Runnable {
    final FaceAdjustHelper owner;
    final MySeekBar bar;
    final View view;

    ThumbPositionTask(FaceAdjustHelper owner, MySeekBar seekBar, View view) {
        this.owner = owner;
        this.bar = seekBar;
        this.view = view;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        bar.getGlobalVisibleRect(rect);
        Rect thumbRect = bar.getSeekBarThumb().getBounds();
        // For example, a bar left of 20, a thumb left of 100 and width of 30, a thumb offset of 15
        // and a bubble width of 60 give 20+100+15+15-30 = 120; the halving is integer division.
        float offset = rect.left + thumbRect.left+thumbRect.width()/2+bar.getThumbOffset()- view.getWidth() / 2;
        view.setX(offset);
    }
}
