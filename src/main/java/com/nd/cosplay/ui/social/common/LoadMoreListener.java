/*
 * Callback with one method, for a request to load more data.
 */
package com.nd.cosplay.ui.social.common;

public interface LoadMoreListener {
    public void onLoadMore();
}
