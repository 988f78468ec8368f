package com.nd.cosplay.ui.social.common;

/**
 * Maps callback a to onRefreshStart and b to onRefreshEnd on the owner's listener.
 */
class XListRefreshBridge implements me.maxwin.view.b {
    final XListRefreshController owner;

    XListRefreshBridge(XListRefreshController xListRefreshController) {
        this.owner = xListRefreshController;
    }

    @Override
    public void a() {
        // Does nothing when no listener is set.
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshStart();
        }
    }

    @Override
    public void b() {
        if (this.owner.topListener != null) {
            this.owner.topListener.onRefreshEnd();
        }
    }
}
