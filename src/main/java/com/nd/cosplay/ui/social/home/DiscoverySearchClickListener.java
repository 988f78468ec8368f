/*
 * Opens the social search screen from the discovery fragment's context on click; unlike the home
 * search listener, it logs no event.
 */
package com.nd.cosplay.ui.social.home;

import android.view.View;

import com.nd.cosplay.ui.social.search.SocialSearchActivity;

class DiscoverySearchClickListener implements View.OnClickListener {
    final SocialDiscoveryFragment fragment;

    DiscoverySearchClickListener(SocialDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SocialSearchActivity.start(fragment.getContext());
    }
}
