// Replacement of Android-PullToRefresh (com.handmark.pulltorefresh.library): pull-to-refresh wrapper of a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The library instead returns its own subclass, with id android.R.id.list.
        return new ListView(context, attrs);
    }
}
