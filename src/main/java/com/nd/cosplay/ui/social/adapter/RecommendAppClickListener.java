/*
 * Acts on a recommended app's button. An app with the JS flag set to 1 opens its URL in the web
 * view activity, an installed package is launched, and otherwise its URL is opened through
 * PackageUtils.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.common.utils.PackageUtils;
import com.nd.cosplay.ui.social.activity.WebViewActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendApp;

class RecommendAppClickListener implements View.OnClickListener {
    final RecommendAppAdapter adapter;
    final RecommendApp app;

    RecommendAppClickListener(RecommendAppAdapter adapter, RecommendApp app) {
        this.adapter = adapter;
        this.app = app;
    }
    @Override
    public void onClick(View v) {
      
        // The checks run in the same order the adapter uses for the button label, so the action
        // matches what the button shows.
        if (app.getIsJS() == 1) {
            WebViewActivity.startWithUrl(adapter.context, app.getUrl());
        } else if (PackageUtils.isPackageInstalled(adapter.context, app.getPackageName())) {
            PackageUtils.launchApp(adapter.context, app.getPackageName());
        } else {
            PackageUtils.openUrl(adapter.context, app.getUrl());
        }
    }
}
