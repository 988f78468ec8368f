/*
 * When the art list starts refreshing, broadcasts the userinfo load intent with the fragment's
 * userId under USER_ID to any registered receiver; refresh end does nothing.
 */
package com.nd.cosplay.ui.social.home;

import android.content.Intent;

import com.nd.cosplay.ui.social.common.RefreshStateListener;

class UserArtListLoadListener implements RefreshStateListener {
    UserArtListLoadListener(SocialUserArtListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStart() {
        // With no attached or live activity there is nothing to send from, so the broadcast is
        // dropped.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().sendBroadcast(new Intent("com.nd.cosplay.userinfo.load").putExtra("USER_ID", fragment.userId));
    }

    @Override
    public void onRefreshEnd() {

    }

    final SocialUserArtListFragment fragment;
}
