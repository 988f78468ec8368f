/*
 * Adapter from the pull-to-refresh library's two-direction listener to the
 * ExpandableListController's topListener: a pull-down reports onRefreshStart and a pull-up reports
 * onRefreshEnd.
 */
package com.nd.cosplay.ui.social.common;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ExpandableRefreshBridge implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final ExpandableListController owner;

    ExpandableRefreshBridge(ExpandableListController expandableListController) {
        this.owner = expandableListController;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // When no listener is registered, the pull is dropped silently.
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshStart();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshEnd();
        }
    }
}
