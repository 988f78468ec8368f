// Replacement of XListView (me.maxwin.view), on the PLA waterfall list: pull the top down to refresh, load more from the footer.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public class XListView extends PLA_AbsListView implements PLA_AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView headerView;
    private final TextView footerView;
    private final int refreshHeight;
    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private float headerHeight;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnCount = 2;
        refreshHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        footerView.setText("Load more");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView);
    }

    /** Footers given from outside go above the load-more footer. */
    @Override
    public void addFooterView(View view) {
        int index = footers.indexOf(footerView);
        if (index < 0) {
            super.addFooterView(view);
        } else {
            footers.add(index, view);
            fillViews();
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("Load more");
    }

    private void setHeaderHeight(float height) {
        headerHeight = Math.max(0, height);
        headerView.getLayoutParams().height = (int) headerHeight;
        if (!refreshing) {
            headerView.setText(headerHeight >= refreshHeight ? "Release to refresh" : "Pull to refresh");
        }
        requestLayout();
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading) {
            loading = true;
            footerView.setText("Loading...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    protected void onDrag(float dy) {
        if (pullRefreshEnable && !refreshing && getScrollOffset() == 0 && (dy > 0 || headerHeight > 0)) {
            // The pull is halved here, while the XListView library divides it by 1.8.
            setHeaderHeight(headerHeight + dy / 2);
        } else {
            super.onDrag(dy);
        }
    }

    @Override
    protected void onRelease() {
        if (refreshing) {
            return;
        }
        if (pullRefreshEnable && headerHeight >= refreshHeight) {
            refreshing = true;
            headerView.setText("Refreshing...");
            setHeaderHeight(refreshHeight);
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            setHeaderHeight(0);
        }
    }

    /** Once the load-more footer shows, more is loaded as a click on it would. */
    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The XListView library loads more only when the footer is pulled up past a threshold and
        // released. Here, scrolling to the end of the list is enough.
        if (pullLoadEnable && totalItemCount > getHeaderViewsCount() + 1
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
    }
}
