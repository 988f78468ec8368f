/*
 * Forwards a topic image tap, with the adapter's current display type, to the adapter's external
 * click listener, and ignores the tap when no listener is set.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

/**
 * 主题图像点击，转交给外部设置的监听
 */
class MallItemClickListener implements View.OnClickListener {
    final CreditMallTopicAdapter adapter;

    MallItemClickListener(CreditMallTopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, adapter.displayType);
        }
    }
}
