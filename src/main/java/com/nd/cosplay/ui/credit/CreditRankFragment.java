/*
 * Lists credit rankings for one page type, filtered by week or by the other date filter. The
 * constructor makes page type 1 load when created and other types load lazily. loadPage sends the
 * page type and the filter's request code to ApiClient. onDateFilterChanged stores the new filter,
 * passes its code to the adapter and then calls the overridden onRetryClick. parseData replaces
 * the list with each reply.
 */
package com.nd.cosplay.ui.credit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.CreditRankAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankListJsonData;

import java.lang.reflect.Type;

/**
 * 积分的 排行榜的Fragment
 */
@SuppressLint("ValidFragment")
public class CreditRankFragment extends BasePullToRefreshListFragment<CreditRankInfo> implements DateFilterChangeListener {
    private int pageType = 1;

    /**
     * Starts as the week filter, which maps to request code 2, until onDateFilterChanged changes
     * it.
     */
    private DateFilter dateFilter = DateFilter.DATE_FILTER_WEEK;

    public CreditRankFragment(int pageType){
        super(R.layout.fragment_credit_list_operate, R.id.list_view);
        setPageType(pageType);
        if (getPageType() == 1) {
            loadOnCreate = true;
            lazyLoadEnabled = true;
        } else {
            loadOnCreate = false;
            lazyLoadEnabled = true;
        }
    }

    /**
     * 转化为对应的请求的type
     */
    private int toRequestType(DateFilter filter ) {
        // Week maps to 2; every other value, null included, maps to 1.
        return (filter == DateFilter.DATE_FILTER_WEEK) ?
                2 : 1;
    }


    @Override
    protected short getRequestType() {
        return 93;
    }

    @Override
    protected void loadPage(int pageNumber, Object requestTag) {
        ApiClient.getInstance().
                getCreditRankAndOperate(getPageType(),toRequestType(getDateFilter()), pageSize,pageNumber,requestTag,this);
    }

    /**
     * 切换时间筛选，重新加载排行
     */
    @Override
    public void onDateFilterChanged(DateFilter filter) {
        // The field must be set first because the next line reads it through getDateFilter. That
        // cast requires the adapter built by createAdapter5.
        dateFilter = filter;
        ((CreditRankAdapter)adapter).setSourceType(toRequestType(getDateFilter()));

        onRetryClick();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
    }


    @Override
    @SuppressWarnings("unchecked")
    protected boolean parseData(JsonObject response, Object requestTag) {
        Type type = new CreditRankListTypeToken(this).getType();
        CreditRankListJsonData ret = gson.fromJson(response,type);
        if (ret == null || ret.getData() == null) {
            return false;
        }
        dataList = ret.getData().getDataList();
        // The total is this reply's size: 10 entries give 10.
        totalCount = dataList.size();

        return true;
    }

    protected ListDataAdapter<CreditRankInfo> createAdapter5() {
        // Built with the page type and the current filter's code, so it matches what loadPage
        // sends.
        return new CreditRankAdapter(getContext(), getPageType(), toRequestType(getDateFilter()));
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }


    @Override
    protected long getCacheTime() {
        return getPageType();
    }

    public DateFilter getDateFilter() {
        return dateFilter;
    }

    public int getPageType() {
        return pageType;
    }

    @Override
    public void onRetryClick() {
        // The cache is read only when none has been loaded, refreshOnResume is set and the list
        // holds nothing. The base class's own retry is not called.
        if (!cacheLoaded && refreshOnResume) {
            if (dataList == null || dataList.isEmpty())
                loadCachedData();
        }
        onEditCancelled();
    }

    @Override
    protected ListDataAdapter<CreditRankInfo> createAdapter() {
        return createAdapter5();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(classTag);
    }

    @Override
    public void onResume(){
        super.onResume();
        AnalyticsHelper.onPageStart(classTag);
    }



}
