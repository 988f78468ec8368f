/*
 * Turns gestures detected on a HorizontalListViewEx into list behaviour. Down and fling events are
 * forwarded to the list unchanged. Scroll distances add up in the list's targetX under the list's
 * lock, and then a relayout is requested. Long presses and confirmed single taps are matched
 * against the visible children by screen coordinates. The matched child's adapter position,
 * leftViewIndex + 1 + child index, and its item id are passed to the matching listeners.
 */
package com.nd.cosplay.common.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 维护 GestureDetector 的滑屏事件。
 */
class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * 缺省时引用的列表容器。
	 */
	final HorizontalListViewEx listView;

	/**
	 * 创建一个针对滑屏事件的手势处理类。
	 *
	 * @param listView
	 *            引用的列表容器。
	 */
	HorizontalGestureListener(HorizontalListViewEx listView) {
		this.listView = listView;
	}

	/**
	 * 判断一个事件是否在视图区域。
	 *
	 * @param event
	 *            事件。
	 * @param view
	 *            视图。
	 * @return 如果事件位于视图区域内返回真，否则返回假。
	 */
	private boolean isTouchInView(MotionEvent event, View view) {
		// Both the child bounds and the event use raw screen coordinates, so the parent's own
		// position on screen does not affect the match.
		Rect rect = new Rect();
		int loc[] = new int[2];
		view.getLocationOnScreen(loc);
		rect.set(loc[0], loc[1], loc[0] + view.getWidth(),
				loc[1] + view.getHeight());
		return rect.contains((int) event.getRawX(), (int) event.getRawY());
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			if (isTouchInView(e, child)) {
				if (listView.onItemLongClickListener != null) {
					// Worked position: with leftViewIndex -1, the first visible child (i = 0) maps
					// to adapter position 0, and the same position is used to look up the item id.
					listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex
							+ 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1
							+ i));
				}
				break;
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
		synchronized (listView) {
			// GestureDetector reports distanceX as previous x minus current x, so dragging the
			// finger left grows targetX. The sum is cast to int on each event, so the fractional
			// part of each step is dropped.
			listView.targetX += (int) distanceX;
		}
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			if (isTouchInView(e, child)) {
				if (listView.onItemClickListener != null) {
					listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex
							+ 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1
							+ i));
				}
				// A single tap fires both the click listener and the selected listener for the
				// same child, in that order.
				if (listView.onItemSelectedListener != null) {
					listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex
							+ 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1
							+ i));
				}
				break;
			}
		}
		return true;
	}

}
