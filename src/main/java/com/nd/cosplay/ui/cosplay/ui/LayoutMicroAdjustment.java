/*
 * A centered block of four arrow buttons, inflated from a layout and bound by xUtils injection.
 * setAdjustViewsScale gives every arrow the inverse of a given scale, so inside a view scaled by
 * that factor the arrows keep their on-screen size.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;

public class LayoutMicroAdjustment extends LinearLayout{
	
	@ViewInject(R.id.pos_adj_up)
	public ImageButton upButton;
	
	@ViewInject(R.id.pos_adj_down)
	public ImageButton downButton;
	
	@ViewInject(R.id.pos_adj_left)
	public ImageButton leftButton;
	
	@ViewInject(R.id.pos_adj_right)
	public ImageButton rightButton;
	
	public LayoutMicroAdjustment(Context context) {
		super(context);
	    LayoutInflater.from(getContext()).inflate(R.layout.move_arrow_layout, this);
	    this.setGravity(Gravity.CENTER);
	    ViewUtils.inject(this);
	    setupViews();
	}

	public LayoutMicroAdjustment(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.move_arrow_layout, this);
	    this.setGravity(Gravity.CENTER);
	    ViewUtils.inject(this);
	    setupViews();
	}
	
	private void setupViews() {
	}
	
	public void setAdjustViewsScale(float scale) {
		// Example: a scale of 2 gives 0.5 on both axes. A scale of 0 gives Infinity through float
		// division, and a negative scale mirrors the buttons.
		final float scaleInv = 1.0f/scale;
		upButton.setScaleX(scaleInv);
		upButton.setScaleY(scaleInv);
		downButton.setScaleX(scaleInv);
		downButton.setScaleY(scaleInv);
		leftButton.setScaleX(scaleInv);
		leftButton.setScaleY(scaleInv);
		rightButton.setScaleX(scaleInv);
		rightButton.setScaleY(scaleInv);
	}
}
