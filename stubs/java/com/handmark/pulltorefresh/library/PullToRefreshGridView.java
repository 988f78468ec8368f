// Replacement of Android-PullToRefresh (com.handmark.pulltorefresh.library): pull-to-refresh wrapper of a GridView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The library instead returns its own subclass, with id R.id.gridview.
        return new GridView(context, attrs);
    }
}
