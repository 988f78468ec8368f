/*
 * Login completion callback that resumes a pending fragment load, passing the fragment's currently
 * selected item and the data captured at construction to loadData.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.session.LoginCallback;

class FragmentCallback implements LoginCallback {
    final Object data;
    final BasePullToRefreshViewBaseFragment fragment;

    FragmentCallback(BasePullToRefreshViewBaseFragment basePullToRefreshViewBaseFragment, Object data) {
        this.fragment = basePullToRefreshViewBaseFragment;
        this.data = data;
    }

    @Override
    public void onComplete() {
        this.fragment.loadData(this.fragment.getSelectedItem(), this.data);
    }
}
