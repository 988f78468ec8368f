/*
 * Base for audit list screens that act as their own AuditListCallback: on first load it builds the
 * content view from the subclass and wraps it in an AuditListDisplayFragment registered under the
 * list display style.
 */
package com.nd.cosplay.ui.social.audit;

import android.view.View;

import com.nd.cosplay.ui.social.common.BaseMultiListFragment;
import com.nd.cosplay.ui.social.common.DisplayStyle;

/**
 * 待审批列表的基本样式
 */
public abstract class BaseAuditListFragment extends BaseMultiListFragment implements AuditListCallback {

    protected View displayView = null;
    protected View placeholderView = null;
    protected boolean isAutoRefresh = false;
    protected boolean isListMode = false;
    protected boolean isFirstLoad = true;
    protected boolean isRefreshing = false;

    public BaseAuditListFragment() {
        super();
    }

    @Override
    protected void initViews() {
        if (isFirstLoad) {
            displayView = createContentView();
            // isListMode is passed as the lazy-load flag, and this fragment is both the request
            // callback and the refresh listener.
            AuditListDisplayFragment fragment = AuditListDisplayFragment.newInstance(displayView, isListMode, this);
            fragment.setRefreshListener(this);
            putFragmentForStyle(DisplayStyle.DISPLAY_STYLE_LIST, fragment);
        }
    }
}
