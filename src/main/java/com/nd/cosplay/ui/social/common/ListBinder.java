/*
 * Base for the refresh controllers that stores the four optional callbacks they dispatch to. Every
 * slot starts null and stays null until its setter runs, so dispatchers check for null before
 * calling.
 */
package com.nd.cosplay.ui.social.common;

public abstract class ListBinder<T, TAdapter> implements PullToRefreshHost<T, TAdapter> {
    /**
     * This field is protected, so the package's refresh bridges read it and the item listener
     * directly from their owner instead of through a getter.
     */
    protected RefreshStateListener topListener = null;
    protected ItemClickListener itemClickListener = null;
    private ListScrollListener scrollListener = null;
    private TouchEventListener touchListener = null;

    @Override
    public void setRefreshListener(RefreshStateListener listener) {
        this.topListener = listener;
    }

    @Override
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void setScrollListener(ListScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void setTouchListener(TouchEventListener listener) {
        this.touchListener = listener;
    }

    public ItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    public ListScrollListener getScrollListener() {
        return this.scrollListener;
    }

    public TouchEventListener getTouchListener() {
        return this.touchListener;
    }
}
