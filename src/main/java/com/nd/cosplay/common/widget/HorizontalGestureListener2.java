/*
 * Gesture callbacks for HorizontalListView. Down and fling are passed to the view, and a scroll
 * shifts nextX and requests layout. Taps and long presses are mapped to the child under the finger
 * and reported to the item listeners. touchBlocked suppresses item clicks, long clicks and the
 * plain click listener.
 */
package com.nd.cosplay.common.widget;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalGestureListener2 extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;

	HorizontalGestureListener2(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.handleDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return listView.handleFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		listView.resetTouchedChild();
		final int i = listView.getChildIndex((int) e.getX(), (int) e.getY());
		// A negative index means no child was hit. For example, firstPosition 10 with child index
		// 2 gives adapter position 12.
		if (i >= 0 && !listView.touchBlocked) {
			View child = listView.getChildAt(i);
			AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
			if (listener != null) {
				int position = listView.firstPosition + i;
				// Haptic feedback follows only a long click that the listener reports as consumed.
				if (listener.onItemLongClick(listView, child, position, listView.adapter.getItemId(position))) {
					listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				}
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		listView.touchScrolling = true;
		listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		listView.resetTouchedChild();
		// distanceX is the previous x minus the current x, so dragging left increases nextX; the
		// actual move happens in the requested layout.
		listView.nextX += (int) distanceX;
		listView.updateOverscroll(Math.round(distanceX));
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		listView.resetTouchedChild();
		AdapterView.OnItemClickListener listener1 = listView.getOnItemClickListener();
		int index = listView.getChildIndex((int) e.getX(), (int) e.getY());
		if (index >= 0 && !listView.touchBlocked) {
			View child = listView.getChildAt(index);
			int position = listView.firstPosition + index;
			if (listener1 != null) {
				listener1.onItemClick(listView, child, position, listView.adapter.getItemId(position));
				return true;
			}
		}

		// With no item hit or no item listener, the whole-view click listener is tried, and this
		// path still returns false.
		if (listView.clickListener != null && !listView.touchBlocked) {
			listView.clickListener.onClick(listView);
			return false;
		}
		return false;
	}
}
