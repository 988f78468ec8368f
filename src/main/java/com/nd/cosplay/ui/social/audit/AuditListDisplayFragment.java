/*
 * Concrete audit list page: a pull-to-refresh list of AuditInfo using the artwork list layout, an
 * ArtworkAuditAdapter and a ListRefreshController. Paging, parsing and passing data on come from
 * BaseAuditDisplayFragment; this class only picks the layout, adapter and pull view.
 */
package com.nd.cosplay.ui.social.audit;

import android.annotation.SuppressLint;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.adapter.ArtworkAuditAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.ListRefreshController;
import com.nd.cosplay.ui.social.common.PullToRefreshHost;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditInfo;

/**
 * 待审批作品列表的活动Fragment类型
 */
@SuppressLint("ValidFragment")
public class AuditListDisplayFragment extends BaseAuditDisplayFragment {

    /**
     * Used when the system recreates the fragment; callback stays null, so the request type is 0
     * and loadPage sends nothing.
     */
    public AuditListDisplayFragment() {
        layoutId = R.layout.fragment_artwork_list;
        pullViewId = R.id.pull_refresh_view;
    }

    public static final AuditListDisplayFragment newInstance(View dataView, boolean lazyLoad, AuditListCallback callback) {
        return new AuditListDisplayFragment(dataView, lazyLoad, callback);
    }

    /**
     * 从外部传进来的参数
     */
    public AuditListDisplayFragment(View dataView, boolean lazyLoad, AuditListCallback callback) {
        layoutId = R.layout.fragment_artwork_list;
        pullViewId = R.id.pull_refresh_view;
        this.contentView = dataView;
        // The base constructor has already set lazyLoadEnabled to true; this assignment replaces
        // it with the caller's value.
        this.lazyLoadEnabled = lazyLoad;
        this.callback = callback;
    }

    protected ListDataAdapter<AuditInfo> createAuditAdapter() {
        // The adapter takes the base fragment's pageSize and displayListener as they are at
        // creation time.
        return new ArtworkAuditAdapter(getContext(), pageSize, displayListener);
    }

    @Override
    protected ListDataAdapter<AuditInfo> createAdapter() {
        return this.createAuditAdapter();
    }

    @Override
    protected PullToRefreshHost<?, ListDataAdapter<AuditInfo>> createPullView() {
        return new ListRefreshController<>();
    }

}
