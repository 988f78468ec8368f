/*
 * Places two children, a header and a full-height content view, with the content's top edge held
 * in contentTop and the header always drawn just above it. A touch is taken from the child lists
 * only after a vertical move passes the touch slop in a direction that can move the content. After
 * that, each move changes contentTop by the finger's step and calls requestLayout, so onLayout
 * repositions both children. On release contentTop snaps to 0 or to the header height, or a reload
 * starts through the listener and dragging stays locked until a() runs. The hosting page must keep
 * listAtTop and the first visible row's position and top current, or downward drags never begin.
 */
package com.nd.cosplay.ui.common.github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.nd.cosplay.ui.social.home.HeaderCallback;

/**
 * Two children: a top view (a page header) and the content below it (tabs and lists). Dragging
 * the content up hides the top view; dragging down while the current list is at its top shows it
 * again. Pulling further down than the open top view and letting go asks the listener to reload
 * (onReset); a() ends that and settles the top view open.
 */
public class DragTopLayout extends FrameLayout {
	private HeaderCallback listener;
	private int topViewHeight = 0;
	/** Top of the content: 0 with the top view hidden, topViewHeight with it open, more while pulled. */
	private int contentTop = -1;
	/**
	 * Starts true, so a downward drag can begin before any page has reported its list state.
	 */
	private boolean listAtTop = true;
	private int firstVisiblePosition = 0;
	private int firstVisibleTop = 0;
	private int pageIndex = 0;
	private boolean refreshing = false;
	private boolean dragging = false;
	private float downY;
	private float lastY;
	/**
	 * Distance in pixels a move must exceed before this layout takes the gesture away from the
	 * child lists.
	 */
	private final int touchSlop;

	public DragTopLayout(Context context) {
		this(context, null);
	}

	public DragTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setListener(HeaderCallback listener) {
		this.listener = listener;
	}

	/** Whether the list of the current page is scrolled to its top. */
	public void setListAtTop(boolean listAtTop) {
		this.listAtTop = listAtTop;
	}

	/** Same as setListAtTop, for the pages that report it as loaded to the top. */
	public void setLoaded(boolean loaded) {
		this.listAtTop = loaded;
	}

	public void setFirstVisiblePosition(int position) {
		this.firstVisiblePosition = position;
	}

	public void setFirstVisibleTop(int top) {
		this.firstVisibleTop = top;
	}

	public void setPageIndex(int index) {
		this.pageIndex = index;
	}

	/** Reload finished: the top view settles open. */
	public void a() {
		refreshing = false;
		contentTop = topViewHeight;
		requestLayout();
	}

	private boolean canDragDown() {
		// All three checks must hold: the page reports its list at the top, the first visible row
		// is item 0, and that row's top is not above the list edge. A list scrolled by even one
		// pixel therefore blocks the downward drag.
		return listAtTop && firstVisiblePosition == 0 && firstVisibleTop >= 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() < 2) {
			return;
		}
		View top = getChildAt(0);
		// An UNSPECIFIED height lets the header take its natural height, which becomes
		// topViewHeight below.
		measureChild(top, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The content takes the whole height, so it fills the layout when the top view is hidden.
		getChildAt(1).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		int height = top.getMeasuredHeight();
		// The first measure (contentTop still -1) or a layout resting open follows the header's
		// new height; a hidden or pulled position is left alone. Example: a header growing from
		// 200 to 240 while open moves contentTop from 200 to 240.
		if (contentTop < 0 || contentTop == topViewHeight) {
			contentTop = height;
		}
		topViewHeight = height;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (getChildCount() < 2) {
			super.onLayout(changed, left, top, right, bottom);
			return;
		}
		int width = right - left;
		View topView = getChildAt(0);
		View content = getChildAt(1);
		// The header's bottom sits on contentTop, so with contentTop 0 the header lies wholly
		// above the layout and is out of view.
		topView.layout(0, contentTop - topViewHeight, width, contentTop);
		content.layout(0, contentTop, width, contentTop + content.getMeasuredHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			// Upward drags need some header still showing (contentTop > 0); downward drags need
			// canDragDown; while refreshing, nothing is intercepted.
			if (!refreshing && Math.abs(dy) > touchSlop && ((dy < 0 && contentTop > 0) || (dy > 0 && canDragDown()))) {
				dragging = true;
				// lastY restarts here, so onTouchEvent moves the content only by motion after the
				// grab, not by the slop already travelled.
				lastY = ev.getY();
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the down lets later moves arrive here when no child took the gesture.
			return true;
		case MotionEvent.ACTION_MOVE:
			float delta = ev.getY() - lastY;
			lastY = ev.getY();
			// Past the open top view the pull goes at half speed, and stops at half its height.
			if (contentTop + delta > topViewHeight) {
				// Only a step that starts at or past the open line is halved. Example with a 200
				// header: at contentTop 220 a 20px pull becomes 10; from 190 the same pull stays
				// 20 even though it crosses the line.
				delta = contentTop >= topViewHeight ? delta / 2 : delta;
			}
			// For a 200px header contentTop stays between 0 (hidden) and 300.
			contentTop = (int) Math.max(0, Math.min(topViewHeight * 3 / 2, contentTop + delta));
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// The threshold is 1.25 times the header height, 250 for a 200 header; since pulls
			// stop at 300, releases from 251 to 300 start a reload.
			if (contentTop > topViewHeight + topViewHeight / 4) {
				// Set before the callback, so interception stays off until a() clears it.
				refreshing = true;
				contentTop = topViewHeight;
				if (listener != null) {
					listener.onReset();
				}
			} else {
				// Settles to whichever of hidden and open is nearer.
				contentTop = contentTop > topViewHeight / 2 ? topViewHeight : 0;
			}
			requestLayout();
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
