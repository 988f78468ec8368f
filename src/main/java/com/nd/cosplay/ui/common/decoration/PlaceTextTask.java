/*
 * run reads the text's measured width and height, so it must run after the text has been laid out.
 * It turns x, y into a centre, adds the control frame to the editor's container, centres the text,
 * and then sets handle visibility from manual. placeAround and frameParams are static and are
 * reused by CenterTextTask after re-measuring, so both tasks place and size frames the same way.
 */
package com.nd.cosplay.ui.common.decoration;

import android.graphics.PointF;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.cosplay.ui.common.CustomTextView;

/**
 * Runs once a new text decoration is measured: places the text and lays its control frame around
 * it. A loaded text (smart placement) has x, y as its top left; a typed one has them as its
 * centre, and gets its handles shown.
 */
class PlaceTextTask implements Runnable {
    final DecorationEditor editor;
    final CustomTextView textView;
    final int controlW;
    final int controlH;
    final FloatControlView fcv;
    final boolean smartPlacement;
    /**
     * Unboxed in run, so a null value would throw NullPointerException there.
     */
    final Boolean manual;
    final int x;
    final int y;

    PlaceTextTask(DecorationEditor editor, CustomTextView textView, int controlW, int controlH,
                  FloatControlView fcv, boolean smartPlacement, Boolean manual, int x, int y) {
        this.editor = editor;
        this.textView = textView;
        this.controlW = controlW;
        this.controlH = controlH;
        this.fcv = fcv;
        this.smartPlacement = smartPlacement;
        this.manual = manual;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        int w = textView.getWidth();
        int h = textView.getHeight();
        // For example, a loaded 120 x 40 text at 10, 20 gets centre 70, 40. A typed text keeps x,
        // y as its centre.
        int cx = smartPlacement ? x + w / 2 : x;
        int cy = smartPlacement ? y + h / 2 : y;
        editor.container.addView(fcv, frameParams(textView, controlW, controlH, cx, cy));
        placeAround(textView, cx, cy);
        int handles = manual ? View.VISIBLE : View.GONE;
        // The left top handle always stays gone. The manual flag decides the other three handles
        // and the outline.
        fcv.setHandleVisibility(View.GONE, handles, handles, handles, handles);
        // Raised above decorations already in the container, so its handles receive touches first.
        fcv.bringToFront();
    }

    /** Fixes the text's bounds centred on cx, cy. */
    static void placeAround(CustomTextView textView, int cx, int cy) {
        int w = textView.getWidth();
        int h = textView.getHeight();
        // Halves use integer division, and the right edge is left plus w, so width is kept
        // exactly. A 121-wide text at cx 100 spans 40..161.
        textView.setLayoutBounds(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        textView.requestLayout();
    }

    /**
     * The frame is the text plus one handle plus 30 px, and at least 2.5 handles, centred on cx,
     * cy, as for pictures.
     */
    static RelativeLayout.LayoutParams frameParams(CustomTextView textView, int controlW, int controlH, int cx, int cy) {
        // With a 40 px handle and a 100 x 30 text, the width is max(170, 100) = 170 and the height
        // is max(100, 100) = 100.
        int fullWidth = (int) Math.max(textView.getWidth() + (controlW + 30), controlW * 2.5);
        int fullHeight = (int) Math.max(textView.getHeight() + (controlH + 30), controlH * 2.5);
        PointF display = textView.getDisplaySize();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(fullWidth, fullHeight);
        params.leftMargin = cx - fullWidth / 2;
        params.topMargin = cy - fullHeight / 2;
        // The right and bottom margins take up the rest of the display size. They go negative when
        // the frame overhangs the display.
        params.rightMargin = (int) display.x - params.leftMargin - fullWidth;
        params.bottomMargin = (int) display.y - params.topMargin - fullHeight;
        return params;
    }
}
