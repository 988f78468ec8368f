/*
 * Shared audit-list page that loads AuditInfo pages through an AuditListCallback and feeds them to
 * a list adapter. loadPage asks the callback to request a page with this fragment as the response
 * handler, parseData asks the same callback to turn the JSON into dataList and totalCount, and
 * handleData and onDataLoadFailed then pass results on to an AuditCallback carried in extras.
 * Without a callback, loadPage sends nothing and parseData reports failure.
 */
package com.nd.cosplay.ui.social.audit;

import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditListInfo;

/**
 * 待审批列表的基本类型结构
 */
public abstract class BaseAuditDisplayFragment extends BasePullToRefreshViewFragment<AuditInfo,ListDataAdapter<AuditInfo>> {

    protected int pageIndex = 1;
    /**
     * 需要提供的网络请求回调函数，用以获取相应的json数据并转化成AuditInfo数组
     */
    protected AuditListCallback callback = null;
    /**
     * Created during field initialization, so it refers to this fragment before any constructor
     * body runs.
     */
    protected AuditDisplayListener displayListener = new DisplayFragmentListener(this);

    public BaseAuditDisplayFragment() {
        super();
        this.lazyLoadEnabled = true;
    }

    @Override
    protected short getRequestType() {
        // 0 is the request type when no callback has been supplied.
        return callback == null ? 0 : callback.getRequestType();
    }

    @Override
    public void onItemClick(int pageNumber) {
    }

    @Override
    protected void loadPage(int pageNumber, Object extra) {
        if (callback != null) {
            callback.request(pageNumber, extra, this);
        }
    }

    @Override
    public void onDataLoadFailed(int errorCode, String errorMessage, Object extras, boolean bIsRefreshCall) {
        super.onDataLoadFailed(errorCode, errorMessage, extras, bIsRefreshCall);
        // A non-null extras must be an AuditCallback, or the cast throws ClassCastException.
        if (extras != null) {
            ((AuditCallback) extras).onPageChanged(errorCode);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
    }

    @Override
    public void handleData(Object extras, boolean bIsRefreshCall) {
        super.handleData(extras, bIsRefreshCall);
        // After the base class has handled the data, the caller's AuditCallback receives the
        // total, the list and the refreshing flag.
        if (extras != null) {
            ((AuditCallback) extras).onDataLoaded(totalCount, dataList, refreshing);
        }
    }

    @Override
    protected boolean parseData(JsonObject result, Object extras) {
        if (callback != null) {
            AuditListInfo auditListInfo = callback.parse(result);
            // A null parse result counts as a failed load and leaves dataList and totalCount
            // unchanged.
            if (auditListInfo != null) {
                dataList = auditListInfo.getData();
                totalCount = auditListInfo.getDataCount();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    protected void initAdapter() {
        // The adapter is created and attached to the pull view once; later calls keep the existing
        // one.
        if (adapter == null) {
            adapter = (ListDataAdapter<AuditInfo>) createAdapter();
            pullView.setAdapter(adapter);
        }
    }

    @Override
    protected void refreshAdapter() {
        adapter.addItems(dataList);
    }

    @Override
    protected void appendData() {
        adapter.setItems(dataList);
        adapter.setTotalCount(totalCount);
    }

    @Override
    protected void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isAdapterEmpty() {
        return adapter.getItems().isEmpty();
    }
}
