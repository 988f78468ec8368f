/*
 * Scroll callbacks relayed from a list, with the view passed as Object.
 */
package com.nd.cosplay.ui.social.common;

public interface ListScrollListener {
    void onScrollStateChanged(int state);
    void onScroll(Object view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
