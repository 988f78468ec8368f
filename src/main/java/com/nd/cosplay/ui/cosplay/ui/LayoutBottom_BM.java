/*
 * A bottom panel with a horizontal scroller, a radio group, left and right button panels and an
 * indicator image, inflated into this layout and bound by xUtils injection. The view listens to
 * touches on the scroller, and because onTouch returns false the scroller keeps its own scrolling.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;

public class LayoutBottom_BM extends LinearLayout implements View.OnTouchListener{
	public View rootView;

	@ViewInject(R.id.bottom_bm_scrollview)
	public HorizontalScrollView scrollView;

	@ViewInject(R.id.bm_addFTB_RadioGroup)
	public RadioGroup radioGroup;

	@ViewInject(R.id.bm_bottom_buttons_left)
	public LinearLayout leftPanel;

	@ViewInject(R.id.bm_bottom_buttons_right)
	public LinearLayout rightPanel;

	@ViewInject(R.id.indicator_pointer)
	public ImageView indicatorImage;

	public LayoutBottom_BM(Context context) {
		super(context);
		// Inflating with this view as an attached root returns the root, so rootView refers to
		// this view.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bm, this);
		ViewUtils.inject(this);
		scrollView.setOnTouchListener(this);
	}

	public LayoutBottom_BM(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bm, this);
		// Unlike the single-argument one, this constructor leaves the scroller without the touch
		// listener.
		ViewUtils.inject(this);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
