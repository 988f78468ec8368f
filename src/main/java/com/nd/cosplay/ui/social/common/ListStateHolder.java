/*
 * Holds the paging and loading state of a list screen together with its adapter holder, album and
 * artwork callbacks and a load listener of a type the caller chooses. Every member is a plain
 * getter or setter, so nothing ties the fields together: currentPage is not checked against
 * totalPage, and hasMore, loading and refreshing change only when their setters are called.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.ablum.PositionListener;
import com.nd.cosplay.ui.social.artwork.PositionCallback;

import java.util.List;

/**
 * The class is declared abstract but has no abstract members, so it is used through a subclass.
 */
public abstract class ListStateHolder<T, TLoadListener> {
    /**
     * The list is stored as the given reference with no copy, so changes made through getDataList
     * reach the same list the caller passed in.
     */
    private List<T> dataList;
    /**
     * Starts at 0, like the other numeric fields, until its setter is called.
     */
    private int currentPage;
    private int totalPage;
    private boolean hasMore;
    private boolean loading;
    private int pageSize;
    private boolean refreshing;
    /**
     * Starts null, like the callback fields below, until its setter is called.
     */
    private Displayable adapterHolder;
    private AlbumActionListener albumSource;
    private PositionListener albumListener;
    private PositionCallback artworkSource;
    /**
     * getLoadListener returns null until setLoadListener is called.
     */
    private TLoadListener loadListener = null;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setAlbumSource(AlbumActionListener albumSource) {
        this.albumSource = albumSource;
    }

    public void setAlbumListener(PositionListener albumListener) {
        this.albumListener = albumListener;
    }

    public void setArtworkSource(PositionCallback artworkSource) {
        this.artworkSource = artworkSource;
    }

    public void setAdapterHolder(Displayable adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    public void setLoadListener(TLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public TLoadListener getLoadListener() {
        return this.loadListener;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    public List<T> getDataList() {
        return this.dataList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public Displayable getAdapterHolder() {
        return this.adapterHolder;
    }

    public AlbumActionListener getAlbumSource() {
        return this.albumSource;
    }

    public PositionListener getAlbumListener() {
        return this.albumListener;
    }

    public PositionCallback getArtworkSource() {
        return this.artworkSource;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }
}
