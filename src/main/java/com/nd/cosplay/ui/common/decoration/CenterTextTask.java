/*
 * Recentres a re-measured text on the fixed point cx, cy. It uses the same static helpers as
 * PlaceTextTask, so the text and its rebuilt control frame share one centre and one sizing rule.
 * It must run after layout has given the text its new width and height.
 */
package com.nd.cosplay.ui.common.decoration;

import com.nd.cosplay.ui.common.CustomTextView;

/**
 * Runs once an edited text is measured again: puts it back around its old centre, resizes its
 * control frame to the new text and shows the text again.
 */
class CenterTextTask implements Runnable {
    final DecorationEditor editor;
    final CustomTextView textView;
    final int controlW;
    final int controlH;
    final int cx;
    final int cy;

    CenterTextTask(DecorationEditor editor, CustomTextView textView, int controlW, int controlH, int cx, int cy) {
        this.editor = editor;
        this.textView = textView;
        this.controlW = controlW;
        this.controlH = controlH;
        this.cx = cx;
        this.cy = cy;
    }

    @Override
    public void run() {
        PlaceTextTask.placeAround(textView, cx, cy);
        textView.getFloatControlView().setLayoutParams(PlaceTextTask.frameParams(textView, controlW, controlH, cx, cy));
        textView.setAlpha(1f);
    }
}
