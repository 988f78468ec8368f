/*
 * Lays adapter views out in a row and scrolls them by a target offset, nextX, which drags and
 * flings set and each onLayout pass applies. A Scroller drives flings, and every layout reads its
 * current x. onLayout moves children that left the view into the recycled pool, adds adapter views
 * at either end, and positions them from firstLeft. It learns maxX once the last item is attached.
 * Gesture and touch helpers get this list, and its package-visible fields and methods are open to
 * them. A set dataChanged flag makes the next layout rebuild from item 0 at the old offset.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * Horizontally scrolling list: adapter items laid out left to right at the list's height, scrolled
 * by drag and fling. Only the items in view are attached; item views leaving it are reused.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	View.OnClickListener clickListener;
	/**
	 * When true, the next onLayout rebuilds every child from item 0 and then clears the flag.
	 */
	boolean dataChanged = false;
	boolean endReachedNotified = false;
	/** Adapter position of the first attached child. */
	int firstPosition = 0;
	GestureDetector gestureDetector;
	/** Scroll x the next layout moves to. */
	int nextX = 0;
	/**
	 * Set by handleDown when that touch stopped a running fling.
	 */
	boolean touchBlocked = false;
	/**
	 * Cleared on every up or cancel in dispatchTouchEvent.
	 */
	boolean touchScrolling = false;

	/**
	 * Scroll x that the current child positions reflect; currentX minus nextX is the shift the
	 * next layout applies.
	 */
	private int currentX = 0;
	/**
	 * Integer.MAX_VALUE, meaning unbounded, until a layout attaches the last item; after that it
	 * limits nextX and flings.
	 */
	private int maxX = Integer.MAX_VALUE;
	/** Left edge of the first child before the pending move. */
	private int firstLeft = 0;
	private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
	private final Scroller scroller;
	/**
	 * Views taken off the list, later passed to the adapter as convertView; poll gives null when
	 * the pool is empty, so the adapter then creates a view.
	 */
	private final LinkedList<View> recycled = new LinkedList<View>();
	private final HorizontalDataObserver dataObserver = new HorizontalDataObserver(this);
	private final Rect hitRect = new Rect();

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalGestureListener2(this));
		setOnTouchListener(new TouchForwardListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// The old adapter's changes stop reaching this list's observer once it is replaced.
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// reset returns the list to the start with no children, so a new adapter never shows at
		// the old offset.
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** A click on the list outside any item goes to this listener. */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		clickListener = l;
	}

	void reset() {
		recycleAll();
		// Children are pooled and then the whole pool is cleared, so views from an earlier adapter
		// are never reused as convertView.
		recycled.clear();
		firstPosition = 0;
		firstLeft = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		// Nothing is attached again until the next layout fills the row.
		requestLayout();
	}

	private void recycleAll() {
		for (int i = 0; i < getChildCount(); i++) {
			recycled.add(getChildAt(i));
		}
		// Removes children in layout without asking for a new layout, because the callers are
		// reset and onLayout.
		removeAllViewsInLayout();
	}

	void resetTouchedChild() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setPressed(false);
		}
	}

	void setCurrentScrollState(ScrollState state) {
		scrollState = state;
	}

	/** Drags past either end are stopped at the end by the next layout; no glow is drawn. */
	void updateOverscroll(int distance) {
	}

	/** Index of the child under x, y, or -1. */
	int getChildIndex(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			// Hit rects are in this list's coordinates, so x and y must be as well, such as getX
			// and getY of an event delivered to this view.
			getChildAt(i).getHitRect(hitRect);
			if (hitRect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	/** A touch during a fling stops it and is not taken as a tap. */
	boolean handleDown(MotionEvent e) {
		touchBlocked = !scroller.isFinished();
		scroller.forceFinished(true);
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		return true;
	}

	boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Starts from nextX with the velocity negated, because a finger moving right has positive
		// velocity and scrolls back toward x 0. The range is 0 to maxX, and its right end stays
		// open while maxX is still unbounded.
		scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchScrolling = false;
			// A lift during a fling keeps the fling state; onLayout sets it back to idle once the
			// scroller finishes.
			if (scroller.isFinished()) {
				setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A wrap-content height takes the height of the first item.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
			// Measured with an unspecified height so the item reports its natural height; an item
			// of 60 with 8 top and 8 bottom padding gives 76. The view then goes to the pool, so
			// the first layout reuses it.
			View child = adapter.getView(0, recycled.poll(), this);
			measureChild(child, MeasureSpec.UNSPECIFIED);
			recycled.add(child);
			setMeasuredDimension(getMeasuredWidth(), child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
		}
	}

	private void measureChild(View child, int heightSpec) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// A fixed positive layout width is used exactly, while wrap or match widths are measured
		// unbounded, so the item takes its natural width.
		int widthSpec = params != null && params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	private View addChild(int position, int index) {
		View child = adapter.getView(position, recycled.poll(), this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// preventRequestLayout is true, so attaching during onLayout does not start another pass.
		// Index -1 appends and index 0 prepends.
		addViewInLayout(child, index, params, true);
		// Every item gets exactly the list's inner height, so items fill the row between the
		// paddings.
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		measureChild(child, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		return child;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// Rebuilt from the first item, then moved back to where the list was.
			int oldX = currentX;
			recycleAll();
			firstPosition = 0;
			firstLeft = 0;
			currentX = 0;
			maxX = Integer.MAX_VALUE;
			// nextX keeps the old offset, so the fill below starts from item 0 and the shift
			// carries the row back out to where it was.
			nextX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			// While a fling runs, the scroller's current x replaces any drag target.
			nextX = scroller.getCurrX();
		}
		// Reaching either end also stops the fling; a fling toward 900 with maxX 700 is laid out
		// at 700 and ends there.
		if (nextX < 0) {
			nextX = 0;
			scroller.forceFinished(true);
		} else if (nextX > maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}

		// Moving forward from x 100 to 130 gives dx -30, which shifts every child 30 pixels left.
		int dx = currentX - nextX;
		int width = getWidth();
		// Children moved fully out of view are dropped.
		while (getChildCount() > 0 && getChildAt(0).getRight() + dx <= 0) {
			// firstLeft grows by each dropped width, so it stays the pre-shift left edge of the
			// new first child.
			firstLeft += getChildAt(0).getMeasuredWidth();
			recycled.add(getChildAt(0));
			removeViewInLayout(getChildAt(0));
			firstPosition++;
		}
		// Trailing children whose shifted left edge is at or past the right edge are pooled.
		// firstPosition does not change, because only the end of the row shrinks.
		while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() + dx >= width) {
			recycled.add(getChildAt(getChildCount() - 1));
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
		// Items coming into view are added at either end.
		int rightEdge = firstLeft;
		// rightEdge is the pre-shift right end of the attached row, found by adding the measured
		// widths to firstLeft.
		for (int i = 0; i < getChildCount(); i++) {
			rightEdge += getChildAt(i).getMeasuredWidth();
		}
		// Appends while the shifted right end is short of the view and items remain. With
		// firstPosition 2 and 4 children, item 6 comes next.
		while (rightEdge + dx < width && firstPosition + getChildCount() < adapter.getCount()) {
			rightEdge += addChild(firstPosition + getChildCount(), -1).getMeasuredWidth();
		}
		// Prepends while a gap remains on the left; each new child pulls firstLeft back by its own
		// width.
		while (firstLeft + dx > 0 && firstPosition > 0) {
			firstPosition--;
			firstLeft -= addChild(firstPosition, 0).getMeasuredWidth();
		}

		// The shift is applied only now, so firstLeft becomes child 0's on-screen left. Children
		// follow edge to edge from it at the top padding.
		firstLeft += dx;
		int x = firstLeft;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// The shift is now done, so the next pass moves only by any further change to nextX.
		currentX = nextX;

		// Once the last item is in, the scroll range ends where it meets the right edge.
		if (firstPosition + getChildCount() >= adapter.getCount()) {
			// x is the right end of the last child, so currentX 200, x 1000 and width 720 give
			// maxX 480. A row narrower than the view gives 0.
			maxX = Math.max(0, currentX + x - width);
		}
		if (!scroller.isFinished()) {
			// A LayoutRequestRunnable is posted on each pass while the scroller runs; a finished
			// fling sets the state back to idle.
			post(new LayoutRequestRunnable(this));
		} else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
	}
}
