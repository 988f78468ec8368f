// Replacement of Android-PullToRefresh (com.handmark.pulltorefresh.library): a wrapper that holds the refreshable view and calls the refresh listener when an end is pulled.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView startIndicator;
    private final TextView endIndicator;
    private final int touchSlop;
    private final float releaseDistance;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    boolean autoLoadMore;

    // pull in progress: 0 none, 1 from the start, 2 from the end
    private int pullFrom;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        // The pull attributes in attrs, such as the mode and the indicator styling, go unread
        // here, unlike the library, which sets up the wrapper from them; attrs only reach the
        // refreshable view.
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A pull counts as released past a fixed 60 dp here, where the library uses the size of
        // its indicator layout.
        releaseDistance = 60 * context.getResources().getDisplayMetrics().density;
        startIndicator = createIndicator(context);
        addView(startIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        endIndicator = createIndicator(context);
        addView(endIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        indicator.setVisibility(View.GONE);
        return indicator;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first item at its top edge. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item at its bottom edge. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.refreshListener = listener;
    }

    /** With the flag on, reaching the last item asks for more as a pull from the end would. */
    public final void setAutoLoadMoreDataFlag(boolean flag) {
        this.autoLoadMore = flag;
    }

    final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        // This always hides both indicators at once, unlike the library, which acts only while
        // refreshing and scrolls the indicator out of sight.
        refreshing = false;
        startIndicator.setVisibility(View.GONE);
        endIndicator.setVisibility(View.GONE);
    }

    /** Starts a refresh of one end and tells the listener, as a released pull does. */
    final void startRefresh(boolean fromStart) {
        refreshing = true;
        TextView indicator = fromStart ? startIndicator : endIndicator;
        indicator.setText("Loading...");
        indicator.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            if (fromStart) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    /** Shows the indicator of an end being pulled, with the text for the distance pulled so far. */
    final void showPull(boolean fromStart, float distance) {
        TextView indicator = fromStart ? startIndicator : endIndicator;
        // Only the text and the visibility change here, in fixed English strings; the library
        // scrolls the wrapper so the indicator slides in, and takes its texts from string
        // resources.
        indicator.setText(distance >= releaseDistance ? "Release to refresh" : "Pull to refresh");
        indicator.setVisibility(View.VISIBLE);
    }

    private boolean startPull(MotionEvent event) {
        float dy = event.getY() - downY;
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            pullFrom = 1;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            pullFrom = 2;
        }
        return pullFrom != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pullFrom = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pullFrom == 0) {
            return startPull(event);
        }
        return pullFrom != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        float distance = Math.abs(event.getY() - downY);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Taken here only when the refreshable view left it, so a pull can still follow.
            downY = event.getY();
            pullFrom = 0;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (pullFrom != 0 || startPull(event)) {
                showPull(pullFrom == 1, distance);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            boolean fromStart = pullFrom == 1;
            boolean released = pullFrom != 0 && event.getActionMasked() == MotionEvent.ACTION_UP
                    && distance >= releaseDistance;
            pullFrom = 0;
            if (released) {
                startRefresh(fromStart);
            } else {
                onRefreshComplete();
            }
            return true;
        default:
            return true;
        }
    }
}
