/*
 * Schedules page turns by sending message 0 to an AutoScrollHandler, which receives this pager,
 * after a delay. startAutoScroll replaces any pending message, and stopAutoScroll removes it.
 * scrollToNextPage animates to the following page and jumps without animation from the last page
 * back to page 0. autoScrolling records whether auto scroll is on, and dispatchTouchEvent checks
 * it before pausing and resuming.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns to the next page every autoScrollInterval ms, from the last page back
 * to the first. A finger on the pager holds the scrolling until it is lifted.
 */
public class InfiniteAutoScollViewPager extends ViewPager {
	long autoScrollInterval = 3000L;
	private final AutoScrollHandler handler = new AutoScrollHandler(this);
	private boolean autoScrolling = false;

	public InfiniteAutoScollViewPager(Context context) {
		super(context);
	}

	public InfiniteAutoScollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.autoScrollInterval = interval;
	}

	public void startAutoScroll() {
		startAutoScroll(autoScrollInterval);
	}

	/** Schedules the next page turn after delay ms, replacing any scheduled one. */
	void startAutoScroll(long delay) {
		autoScrolling = true;
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, delay);
	}

	public void stopAutoScroll() {
		autoScrolling = false;
		handler.removeMessages(0);
	}

	void scrollToNextPage() {
		PagerAdapter adapter = getAdapter();
		// Nothing happens without an adapter or with only one page.
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next >= adapter.getCount()) {
			// With 5 pages, 3 goes to 4 smoothly and 4 then jumps straight to 0.
			setCurrentItem(0, false);
		} else {
			setCurrentItem(next, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (autoScrolling) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				handler.removeMessages(0);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Lifting the finger reschedules a full interval from the lift, not the time that
				// was left before the touch.
				startAutoScroll(autoScrollInterval);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
