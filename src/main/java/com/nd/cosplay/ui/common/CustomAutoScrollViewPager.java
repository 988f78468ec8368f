/*
 * Auto-scrolling pager that lets its parent intercept moves that are mostly vertical and blocks
 * interception otherwise. Every event still reaches the superclass and is reported as handled.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

/**
 * Title: 自定义view
 * Description: 上下滑动时允许父控件拦截触摸事件，避免banner左右抖动。
 *
 */
public class CustomAutoScrollViewPager extends AutoScrollViewPager{

	private float upX;
	private float downX;
	private float upY;
	private float downY;

	public CustomAutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public CustomAutoScrollViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			upX = ev.getX();
			upY = ev.getY();
			//向下滑动
			if(upY - downY > 0 &&  Math.abs(upX - downX) < 10){
				// A move counts as vertical when Y has changed and X stays under 10 px from the
				// down point; down at (100,200) then (105,240) gives dx 5, so the parent may take
				// the drag.
				getParent().requestDisallowInterceptTouchEvent(false);
				super.dispatchTouchEvent(ev);
				return true;
			}else if(upY - downY < 0 &&  Math.abs(upX - downX) < 10){
				//向上滑动
				getParent().requestDisallowInterceptTouchEvent(false);
				super.dispatchTouchEvent(ev);
				return true;
			}

			break;
		}
		// Down events, moves with 10 px or more of horizontal travel and any other action keep the
		// parent from intercepting.
		getParent().requestDisallowInterceptTouchEvent(true);
		super.dispatchTouchEvent(ev);
		return true;
	}
}
