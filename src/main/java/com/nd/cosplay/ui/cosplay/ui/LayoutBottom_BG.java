/*
 * A bottom panel with a horizontal scroller, a radio group, a count text and a container, inflated
 * into this layout and bound by xUtils injection. It registers itself as the scroller's touch
 * listener, and onTouch returns false, so the scroller still handles every touch itself.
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.NumTextView;

public class LayoutBottom_BG extends LinearLayout implements View.OnTouchListener{
	private View inflatedView;
	
	@ViewInject(R.id.bottom_bg_scrollview)
	public HorizontalScrollView scrollView;
	
	@ViewInject(R.id.buttom_main)
	public RadioGroup radioGroup;
	
	@ViewInject(R.id.countText)
	public NumTextView countText;
	
	@ViewInject(R.id.bottom_bg_container)
	public LinearLayout container;

	public LayoutBottom_BG(Context context) {
		super(context);
		inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bg, this);
		ViewUtils.inject(this); 
		scrollView.setOnTouchListener(this);
	}
	
	public LayoutBottom_BG(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bg, this);
		// Unlike the single-argument constructor, this one attaches no touch listener to the
		// scroller.
		ViewUtils.inject(this);
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}

}
