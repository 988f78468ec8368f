/*
 * Listener that XListRefreshController registers on its XListView, passing the list's refresh and
 * load-more events to the controller's topListener.
 */
package com.nd.cosplay.ui.social.common;

import me.maxwin.view.XListView;

/**
 * Maps onRefresh to onRefreshStart and onLoadMore to onRefreshEnd on the owner's listener.
 */
class XListRefreshBridge implements XListView.IXListViewListener {
    final XListRefreshController owner;

    XListRefreshBridge(XListRefreshController xListRefreshController) {
        this.owner = xListRefreshController;
    }

    @Override
    public void onRefresh() {
        // A null topListener drops the event, so gestures made before setRefreshListener reach no
        // one.
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshStart();
        }
    }

    @Override
    public void onLoadMore() {
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshEnd();
        }
    }
}
