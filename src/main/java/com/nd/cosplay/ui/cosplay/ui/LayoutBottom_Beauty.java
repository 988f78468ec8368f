/*
 * A bottom panel with two radio groups, two horizontal scrollers and left, center and right
 * control panels, inflated into this layout and bound by xUtils injection. The inflate result,
 * which is this view because it is the attached root, is stored through setParent and returned by
 * getmParent. Touches on both scrollers reach onTouch, which returns false so the scrollers still
 * scroll normally.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;

public class LayoutBottom_Beauty extends LinearLayout implements
		View.OnTouchListener {
	private View parentView;

	@ViewInject(R.id.beauty_layout_container)
	public RelativeLayout container;

	@ViewInject(R.id.beauty_left_one_group)
	public RadioGroup radioGroupTop;

	@ViewInject(R.id.beauty_center_one_group)
	public RadioGroup radioGroupBottom;

	@ViewInject(R.id.beauty_left_two_scrollView)
	public HorizontalScrollView scrollViewLeft;

	@ViewInject(R.id.beauty_center_two_scrollView)
	public HorizontalScrollView scrollViewRight;

	@ViewInject(R.id.beauty_left_controls)
	public LinearLayout leftPanel;

	@ViewInject(R.id.beauty_center_controls)
	public LinearLayout centerPanel;

	@ViewInject(R.id.beauty_right_controls)
	public LinearLayout rightPanel;

	public LayoutBottom_Beauty(Context context) {
		super(context);
		this.setParent(LayoutInflater.from(getContext()).inflate(
				R.layout.layout_bottom_beauty, this));
		ViewUtils.inject(this);
		scrollViewLeft.setOnTouchListener(this);
		scrollViewRight.setOnTouchListener(this);

	}

	public LayoutBottom_Beauty(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setParent(LayoutInflater.from(getContext()).inflate(
				R.layout.layout_bottom_beauty, this));
		// This constructor attaches no touch listeners to the scrollers.
		ViewUtils.inject(this);
	}

	public View getmParent() {
		return parentView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Public, so a caller can replace the view that getmParent returns.
	 */
	public void setParent(View parent) {
		this.parentView = parent;
	}
}
