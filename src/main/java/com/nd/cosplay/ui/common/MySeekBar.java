/*
 * A SeekBar that keeps the Drawable passed to setThumb, so getSeekBarThumb can return it.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 
 * @theme 对SeekBar的补充
 * 
 */
public class MySeekBar extends SeekBar {
	
	Drawable thumb;

	public MySeekBar(Context context) {
		super(context);
	}

	public MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Returns the last drawable that went through the overridden setThumb, or null if there was
	 * none.
	 */
	public Drawable getSeekBarThumb() {
		return thumb;
	}
	
	@Override
	public void setThumb(Drawable thumb) {
		super.setThumb(thumb);
		this.thumb = thumb;
	}

}
