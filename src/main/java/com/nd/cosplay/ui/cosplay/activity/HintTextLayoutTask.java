/*
 * Runnable posted by applyHint that sizes and places a hint's text inside its rotated bubble, then
 * posts HintTextShowTask.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Rect;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HintTextLayoutTask implements Runnable {
	final FaceHintLayout owner;
	FaceHintRotateableView view;
    TextView textView;
	public HintTextLayoutTask(FaceHintLayout faceHintLayout, FaceHintRotateableView rotateView, TextView textView) {
		super();
		this.owner = faceHintLayout;
		this.view = rotateView;
		this.textView = textView;
	}

	@Override
	public void run() {
		int vw = view.getWidth();
		int vh = view.getHeight();
		Rect rct = view.getTextMargin();
		int rl = rct.left, rr = rct.right, rt = rct.top, rb = rct.bottom;
		// Margins are given for angle 0. At 180 left and right swap; at 90, margins of left 4, top
		// 6, right 10, bottom 8 become rl 8, rr 6, rt 4, rb 10.
		if (view.getAngle() == 180) {
			rl = rct.right; rr = rct.left;
		} else if (view.getAngle() == 90) {
			rl = rct.bottom; rr = rct.top; rt = rct.left; rb = rct.right;
		} else if (view.getAngle() == -90) {
			rl = rct.top; rr = rct.bottom; rt = rct.right; rb = rct.left;
		}
		// The text fills the bubble minus those margins and sits at the bubble's margins offset by
		// rl and rt.
		textView.setWidth(vw - rl - rr);
		textView.setHeight(vh - rt - rb);
		RelativeLayout.LayoutParams prv = (RelativeLayout.LayoutParams) view.getLayoutParams();
		RelativeLayout.LayoutParams prt = (RelativeLayout.LayoutParams) textView.getLayoutParams();
		prt.leftMargin = prv.leftMargin + rl;
		prt.topMargin = prv.topMargin + rt;
		textView.post(new HintTextShowTask(this));
	}
}
