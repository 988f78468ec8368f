/*
 * Adapter from the pull-to-refresh list's two-direction listener to the ListRefreshController's
 * topListener, reporting a pull-down as onRefreshStart and a pull-up as onRefreshEnd.
 */
package com.nd.cosplay.ui.social.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshBridge implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ListRefreshController owner;

    ListRefreshBridge(ListRefreshController listRefreshController) {
        this.owner = listRefreshController;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When no listener is registered, the pull is dropped silently.
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshStart();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshEnd();
        }
    }
}
