/*
 * Forwards every onSizeChanged call to the single OnSizeChangedListener that is set, after
 * RelativeLayout's own handling. With no listener, the size change is only applied.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Relative layout that reports its size changes, e.g. when the soft keyboard shrinks the window.
 */
public class ResizeRelativeLayout extends RelativeLayout {
	private OnSizeChangedListener resizeListener;

	public ResizeRelativeLayout(Context context) {
		super(context);
	}

	public ResizeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setResizeListener(OnSizeChangedListener resizeListener) {
		this.resizeListener = resizeListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// setResizeListener replaces any earlier listener, and setting null stops the reports.
		if (resizeListener != null) {
			resizeListener.onSizeChanged(w, h, oldw, oldh);
		}
	}
}
