/*
 * Loads, parses and reports album picture pages for the grid and list subclasses, which only
 * supply an adapter and a refresh view. Every data step goes through albumListApi: loadData
 * forwards the request, and parseData turns the JSON root into pics plus either a next-page token
 * or a total count. getRequestType and getCacheTime also read from albumListApi, and they fall
 * back to 0 when it is null. After the base class handles data or a failure, the request's
 * userData is treated as an AlbumLoadCallback and told the outcome. Item clicks open the detailed
 * album screen with the items already loaded.
 */
package com.nd.cosplay.ui.social.ablum;

import android.util.Log;
import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewTokenFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

/**
 * 作品列表片断
 */
@SuppressWarnings("unchecked")
public abstract class BaseAlbumDisplayFragment extends BasePullToRefreshViewTokenFragment<AlbumPicInfo> implements AlbumActionListener {
    protected int pageIndex = 1;
    protected AlbumPicsCallback albumListApi = null;
    protected boolean enableSoftInput = true;

    protected AlbumDisplayCallback requestCallback = new FragmentDisplayListener(this);
    private AlbumActionListener parentListener = null;

    public BaseAlbumDisplayFragment() {
        // Defaults to lazy loading; the subclasses' full constructors overwrite it with their
        // argument.
        lazyLoadEnabled = true;
    }

    @Override
    protected short getRequestType() {
        return albumListApi != null ? albumListApi.getRequestType() : (short) 0;
    }

    @Override
    public void onItemClick(int pageIndex) {
        // Hands over the adapter's current items and total count together with requestCallback and
        // this fragment, so the opened screen works from the same loaded data; the pageIndex
        // argument is passed through unchanged.
        ActivityUtil.startConcreteAlbumActivity(getContext(), this.pageSize, pageIndex, true, true, ((ListDataAdapter<AlbumPicInfo>) adapter).getItems(), adapter.getTotalCount(), false, this.requestCallback, this, null, null);
    }

    @Override
    public void onDataLoadFailed(int requestType, String token, Object userData, boolean stillHasData) {
        super.onDataLoadFailed(requestType, token, userData, stillHasData);
        // Any non-null userData must be an AlbumLoadCallback, otherwise the cast throws
        // ClassCastException.
        if (userData != null) {
            AlbumLoadCallback callback = (AlbumLoadCallback) userData;
            callback.onPageChanged(requestType);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {

    }

    @Override
    protected void loadData(Object userData, Object updateUserData) {
        if (albumListApi != null) {
            albumListApi.request(userData, updateUserData, this);
        }
    }

    @Override
    public void handleData(Object userData, boolean appendable) {
        super.handleData(userData, appendable);
        if (userData != null) {
            AlbumLoadCallback callback = (AlbumLoadCallback) userData;
            // Reports the size and contents of dataList as they are after super.handleData has
            // run, together with hasLoaded.
            callback.onDataLoaded(dataList.size(), dataList, hasLoaded);
        }
    }

    @Override
    protected boolean parseData(JsonObject root, Object userData) {
        if (albumListApi != null) {
            // The cast assumes parse returns PicsJsonData of AlbumPicInfo; a null result makes
            // parseData return false and leaves dataList unchanged.
            PicsJsonData<AlbumPicInfo> data = (PicsJsonData<AlbumPicInfo>) albumListApi.parse(root);
            if (data != null) {
                dataList = data.getPics();
                // The two paging modes exclude each other: with useToken only the next token is
                // stored and totalCount is left as it was, otherwise only the total is stored.
                if (useToken) {
                    token = data.getNextGetToken();
                    Log.d(classTag, "refresh album next token:" + token);
                } else {
                    totalCount = data.getTotal();
                }
                return true;
            }
        }
        return false;
    }

    public void setSoftInputEnabled(boolean enable) {
        enableSoftInput = enable;
    }

    @Override
    protected long getCacheTime() {
        return albumListApi != null ? albumListApi.getCacheTime() : 0;
    }

    @Override
    protected void showContent() {
        if (getDataListener() != null) {
            // The title is refreshed from the data listener's page index before the base class
            // shows the content.
            titleView.setText(getDataListener().getPageIndex());
        }
        super.showContent();
    }
}
