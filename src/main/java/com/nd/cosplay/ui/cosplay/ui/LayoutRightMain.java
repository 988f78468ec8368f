/*
 * A right-hand panel with two text-image buttons, inflated into this layout and bound by xUtils
 * injection. Both buttons share the one click listener passed to the constructor and start
 * invisible, so a caller has to reveal them. show and hide switch the whole panel, and hide also
 * removes its space from the layout.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.TextImageButton;

public class LayoutRightMain extends LinearLayout{

	private View rootView;

	@ViewInject(R.id.go_camera_main)
	public TextImageButton firstButton;

	@ViewInject(R.id.go_bm_main)
	public TextImageButton secondButton;

	private Context context;

	private OnClickListener clickListener = null;

	public LayoutRightMain(Context context, AttributeSet attrs) {
		// The XML constructor leaves clickListener null, so both buttons get a null listener.
		super(context, attrs);
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_right_main, this);
		ViewUtils.inject(this);
		setupButtons();
	}

	public LayoutRightMain(Context context, OnClickListener clickListener) {
		super(context);
		this.context = context;
		this.clickListener = clickListener;
		// inflate returns the root it attaches to, so rootView is this view.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_right_main, this);
		ViewUtils.inject(this);
		setupButtons();
	}

	private void setupButtons() {
		this.firstButton.setOnClickListener(clickListener);
		this.secondButton.setOnClickListener(clickListener);
		this.secondButton.setVisibility(View.INVISIBLE);
		this.firstButton.setVisibility(View.INVISIBLE);
	}
	
	public void show(){
		rootView.setVisibility(View.VISIBLE);
	}
	
	public void hide(){
		rootView.setVisibility(View.GONE);
	}

}
