/*
 * Connects the message list's pull-to-refresh gestures to paging in its fragment. Pulling down
 * reloads from the first page, and pulling up asks the fragment for the next page.
 */
package com.nd.cosplay.ui.social.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AttentionDynamicMessageFragment fragment;
    MessageRefreshListener(AttentionDynamicMessageFragment attentiondynamicmessagefragment) {
        this.fragment = attentiondynamicmessagefragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.requestFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Pulling up appends to what is already loaded rather than restarting.
        fragment.requestNextPage();
    }
}
