/*
 * Adapter from the pull-to-refresh grid's two-direction listener to the GridRefreshController's
 * topListener, reporting a pull-down as onRefreshStart and a pull-up as onRefreshEnd.
 */
package com.nd.cosplay.ui.social.common;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GridRefreshBridge implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final GridRefreshController owner;

    GridRefreshBridge(GridRefreshController gridRefreshController) {
        this.owner = gridRefreshController;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // When no listener is registered, the pull is dropped silently.
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshStart();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshEnd();
        }
    }
}
