/*
 * Grid view measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes the full height
 * of all its rows and can sit expanded inside a scrolling parent.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * 功能描述：<br>
 * 自定义一个可以全部显示在当前页面的GridView
 *
 */
public class CustomMeasureGridView extends GridView {

	public CustomMeasureGridView(Context context) {
		super(context);
	}
	
	public CustomMeasureGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomMeasureGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside MeasureSpec's size bits, since the top two bits hold the
		// mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
}
