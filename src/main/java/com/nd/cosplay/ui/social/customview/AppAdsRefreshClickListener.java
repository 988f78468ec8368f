/*
 * Click handler that forwards any click on its view to the ads view's openApp, whichever view was
 * clicked.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

class AppAdsRefreshClickListener implements View.OnClickListener {

    final AppAdsView adsView;

    AppAdsRefreshClickListener(AppAdsView owner) {
        this.adsView = owner;
    }

    @Override
    public void onClick(View v) {
        adsView.openApp();
    }

}
