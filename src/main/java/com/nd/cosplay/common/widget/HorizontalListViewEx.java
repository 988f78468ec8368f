/*
 * A horizontal list built on the same idea as HorizontalListView, but it tracks the attached range
 * by two adapter positions, leftViewIndex and rightViewIndex, plus displayOffset for the
 * children's left edge. Every touch event goes to the children first and then to a GestureDetector
 * with a HorizontalGestureListener. onFling starts the Scroller, and the synchronized onLayout
 * reads it, clamps targetX, recycles and adds children, and places them. reset, onLayout and the
 * fling start all lock on the list, because targetX is written under that lock.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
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
 * 横向列表：适配器的项从左到右排列，拖动和滑动滚屏，只保留可见的项。
 */
public class HorizontalListViewEx extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	/**
	 * When set, the next onLayout calls reset and keeps the old scroll x as the target.
	 */
	boolean dataChanged = false;
	/** Adapter position just before the first child. */
	int leftViewIndex = -1;
	/** Scroll x the next layout moves to; the gesture listener adds drag distances under the list's lock. */
	int targetX = 0;
	/**
	 * Listeners are kept here rather than in AdapterView, so AdapterView's own getters and
	 * performItemClick do not see them.
	 */
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	OnItemSelectedListener onItemSelectedListener;

	/**
	 * Adapter position of the next item to append, one past the last child.
	 */
	private int rightViewIndex = 0;
	private int currentX = 0;
	private int maxX = Integer.MAX_VALUE;
	/**
	 * Left x of the first child, adjusted as children are dropped or prepended and then shifted by
	 * each move.
	 */
	private int displayOffset = 0;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final LinkedList<View> recycled = new LinkedList<View>();
	private final HorizontalExDataObserver dataObserver = new HorizontalExDataObserver(this);

	public HorizontalListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reset();
		// The pool is cleared after reset has filled it, so old adapter views never reach the new
		// adapter.
		recycled.clear();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	synchronized void reset() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		targetX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		for (int i = 0; i < getChildCount(); i++) {
			// Children are pooled and then removed without a layout request, leaving the explicit
			// requestLayout below to trigger the rebuild.
			recycled.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		requestLayout();
	}

	boolean onDown(MotionEvent e) {
		// Stops any fling at once; targetX stays where the last layout put it.
		scroller.forceFinished(true);
		return true;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// Limited to 0 to maxX; the velocity is negated, so a rightward fling scrolls toward x
			// 0.
			scroller.fling(targetX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event even when a child handled it, so drags that start on items
		// still scroll the list.
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}

	private void addChild(View child, int index) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		// A fixed width is used exactly; otherwise a child may be as wide as the list. Height is
		// capped at the list's height without padding.
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
		child.measure(widthSpec, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			int oldX = currentX;
			reset();
			// reset clears the children and indices, and then the old currentX becomes the target,
			// so the rebuild scrolls back to where the list was.
			targetX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			// While a fling runs, its current x replaces any drag target.
			targetX = scroller.getCurrX();
		}
		// targetX is clamped to 0 to maxX, and the fling stops at either end.
		if (targetX <= 0) {
			targetX = 0;
			scroller.forceFinished(true);
		}
		if (targetX >= maxX) {
			targetX = maxX;
			scroller.forceFinished(true);
		}

		// Moving from x 100 to 130 gives dx -30, which shifts the children 30 pixels left.
		int dx = currentX - targetX;

		// Drops children that left the view, then fills the gaps at both ends.
		while (getChildCount() > 0 && getChildAt(0).getRight() + dx <= 0) {
			View child = getChildAt(0);
			// displayOffset grows by the dropped width and leftViewIndex follows, so it stays just
			// before the new first child.
			displayOffset += child.getMeasuredWidth();
			recycled.add(child);
			removeViewInLayout(child);
			leftViewIndex++;
		}
		while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() + dx >= getWidth()) {
			View child = getChildAt(getChildCount() - 1);
			recycled.add(child);
			removeViewInLayout(child);
			// rightViewIndex steps back with each trailing child removed, so it stays one past the
			// last child.
			rightViewIndex--;
		}
		// edge is the pre-shift right of the last child, or 0 when there are no children.
		int edge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
		while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = adapter.getView(rightViewIndex, recycled.poll(), this);
			addChild(child, -1);
			edge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				// maxX is learned when the last adapter item is appended. For example, currentX 0,
				// edge 900 and width 720 give 180, and a row narrower than the view is raised to
				// 0.
				maxX = currentX + edge - getWidth();
			}
			if (maxX < 0) {
				maxX = 0;
			}
			rightViewIndex++;
		}
		edge = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
		// Prepends from leftViewIndex down to 0 while a gap remains on the left; each child moves
		// displayOffset left by its width.
		while (edge + dx > 0 && leftViewIndex >= 0) {
			View child = adapter.getView(leftViewIndex, recycled.poll(), this);
			addChild(child, 0);
			edge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
			leftViewIndex--;
		}

		if (getChildCount() > 0) {
			// The shift is added only when children exist. Children are then placed edge to edge
			// from it, at the very top without padding.
			displayOffset += dx;
			int x = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(x, 0, x + childWidth, child.getMeasuredHeight());
				x += childWidth;
			}
		}
		currentX = targetX;

		if (!scroller.isFinished()) {
			// A RequestLayoutRunnable is posted on each pass while the scroller is still running.
			post(new RequestLayoutRunnable(this));
		}
	}
}
