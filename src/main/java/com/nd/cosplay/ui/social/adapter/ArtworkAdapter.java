/*
 * Holds a page of artwork items and, on loadPage, hands them with the total count, column count,
 * callbacks and refresh flags to ActivityUtil to start the artwork screen.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;

import com.nd.cosplay.ui.social.artwork.ResultCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

import java.util.List;

public class ArtworkAdapter extends ListDataAdapter<ArtworkInfo> {

    protected Context context;
    protected ResultCallback artworkListener = null;
    protected Displayable clickListener = null;
    protected int columnCount = 10;

    public ArtworkAdapter(Context context, int columnCount, ResultCallback listener, Displayable clickListener) {
        this.context = context;
        this.columnCount = columnCount;
        this.artworkListener = listener;
        this.clickListener = clickListener;
    }

    public void loadPage(int pageIndex, boolean isTopRefresh, boolean isFromBgUpdate, boolean isBgUpdateOk) {
        showPage(pageIndex, isTopRefresh, isFromBgUpdate, isBgUpdateOk, getItems(), getTotalCount());
    }

    /**
     * Takes the data and total count as arguments so a caller can show a list other than this
     * adapter's items; loadPage is the path that passes the adapter's own.
     */
    public void showPage(int pageIndex, boolean isTopRefresh, boolean isFromBgUpdate, boolean isBgUpdateOk, List<ArtworkInfo> data, int totalCount) {
        com.nd.cosplay.ui.social.common.ActivityUtil.startConcreteArtworkActivity(context, columnCount, pageIndex, isTopRefresh, isFromBgUpdate, data, totalCount, isBgUpdateOk, artworkListener, clickListener, null, null);
    }
}
