/*
 * Handles taps on a recommended app's cell, icon or name, reading the app from the view_data_key
 * tag that the adapter set.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.PackageUtils;
import com.nd.cosplay.ui.social.activity.RecommendAppActivity;
import com.nd.cosplay.ui.social.activity.WebViewActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendApp;

class RecommendAppTagClickListener implements View.OnClickListener {
    final RecommendAppAdapter adapter;

    RecommendAppTagClickListener(RecommendAppAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        RecommendApp app = (RecommendApp) v.getTag(R.id.view_data_key);
        // A URL type of 1 is checked first and opens the app's detail screen. Other types fall
        // through to the same order the action button uses: the web view for JS flag 1, a launch
        // if installed, otherwise the URL.
        if (app.getUrlType() == 1) {
            RecommendAppActivity.startWithApp(adapter.context, app);
        } else if (app.getIsJS() == 1) {
            WebViewActivity.startWithUrl(adapter.context, app.getUrl());
        } else if (PackageUtils.isPackageInstalled(adapter.context, app.getPackageName())) {
            PackageUtils.launchApp(adapter.context, app.getPackageName());
        } else {
            PackageUtils.openUrl(adapter.context, app.getUrl());
        }
    }
}
