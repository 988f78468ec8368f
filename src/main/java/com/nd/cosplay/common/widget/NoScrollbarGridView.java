/*
 * Measures the grid with a height spec it builds itself instead of the parent's, and keeps the
 * parent's width spec.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid inside a scrolling list: it measures to the full height of all its rows, so it never
 * scrolls or shows a scrollbar itself.
 */
public class NoScrollbarGridView extends GridView {

	public NoScrollbarGridView(Context context) {
		super(context);
	}

	public NoScrollbarGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollbarGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits a spec's size bits, so this AT_MOST
		// limit lets GridView measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
