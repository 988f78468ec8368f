// Replacement of PLA (com.huewu.pla): a scrolling waterfall list: header views, the adapter's items laid into the shortest of its columns, footer views.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

    public interface OnScrollListener {
        void onScrollStateChanged(PLA_AbsListView view, int scrollState);

        void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    protected int columnCount = 1;
    protected final List<View> headers = new ArrayList<View>();
    protected final List<View> footers = new ArrayList<View>();
    private ListAdapter adapter;
    private OnScrollListener onScrollListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    private int scrollOffset;
    private int maxScroll;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        fillViews();
    }

    public void addFooterView(View view) {
        footers.add(view);
        fillViews();
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    protected final int getScrollOffset() {
        return scrollOffset;
    }

    /** Makes the children again: the headers, one view per adapter item, the footers. */
    protected final void fillViews() {
        // Every item view is made anew, with no convertView, and kept as a child whether it shows
        // or not; the library's list makes only the rows on screen and recycles them as they
        // scroll off.
        removeAllViewsInLayout();
        for (View header : headers) {
            addChild(header);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addChild(adapter.getView(i, null, this));
        }
        for (View footer : footers) {
            addChild(footer);
        }
        requestLayout();
        invalidate();
    }

    private void addChild(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(child, -1, params, true);
    }

    private boolean isItem(int index) {
        return index >= headers.size() && index < getChildCount() - footers.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(isItem(i) ? inner / columnCount : inner, MeasureSpec.EXACTLY),
                    childHeight >= 0 ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += child.getVisibility() == GONE ? 0 : child.getMeasuredHeight();
        }
        boolean fixed = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        setMeasuredDimension(width, fixed ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
        int[] columns = new int[columnCount];
        int[] lefts = new int[count];
        int[] tops = new int[count];
        int y = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int height = child.getVisibility() == GONE ? 0 : child.getMeasuredHeight();
            lefts[i] = getPaddingLeft();
            if (isItem(i)) {
                if (i == headers.size()) {
                    Arrays.fill(columns, y);
                }
                // each item goes under the shortest column
                int column = 0;
                for (int c = 1; c < columnCount; c++) {
                    if (columns[c] < columns[column]) {
                        column = c;
                    }
                }
                lefts[i] += column * columnWidth;
                tops[i] = columns[column];
                columns[column] += height;
                y = Math.max(y, columns[column]);
            } else {
                tops[i] = y;
                y += height;
            }
        }
        maxScroll = Math.max(0, y + getPaddingBottom() - getHeight());
        scrollOffset = Math.min(scrollOffset, maxScroll);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int top = tops[i] - scrollOffset;
            child.layout(lefts[i], top, lefts[i] + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        reportScroll();
    }

    /** Scrolls the content by dy pixels (positive moves it up), within its ends. */
    protected void scrollContentBy(int dy) {
        int offset = Math.max(0, Math.min(maxScroll, scrollOffset + dy));
        if (offset == scrollOffset) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(scrollOffset - offset);
        }
        scrollOffset = offset;
        invalidate();
        reportScroll();
    }

    /** Tells the scroll listener which children show, counted as AbsListView counts them. */
    private void reportScroll() {
        if (onScrollListener == null) {
            return;
        }
        int first = -1;
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() > 0 && child.getTop() < getHeight() && child.getVisibility() != GONE) {
                first = first < 0 ? i : first;
                visible++;
            }
        }
        onScrollListener.onScroll(this, Math.max(first, 0), visible, getChildCount());
    }

    private void setScrollState(int state) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(this, state);
        }
    }

    /** A drag of dy pixels (positive pulls the content down). */
    protected void onDrag(float dy) {
        scrollContentBy((int) -dy);
    }

    /** The end of a drag. */
    protected void onRelease() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop) {
            dragging = true;
            lastY = event.getY();
            setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = lastY = event.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                dragging = true;
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }
            if (dragging) {
                onDrag(event.getY() - lastY);
                lastY = event.getY();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                onRelease();
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // A tap is handled only on release here, with no pressed state and no long press,
                // unlike the library's list.
                clickAt((int) event.getX(), (int) event.getY());
            }
            break;
        default:
            break;
        }
        return true;
    }

    private void clickAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                long id = isItem(i) ? adapter.getItemId(i - headers.size()) : -1;
                performItemClick(child, i, id);
                return;
            }
        }
    }
}
