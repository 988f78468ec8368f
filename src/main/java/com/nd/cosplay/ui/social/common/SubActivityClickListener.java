/*
 * On click, reloads a BaseSubActivity's content: the progress indicator is shown first, then
 * initContent is called.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

/**
 * 点击监听
 *
 */
class SubActivityClickListener implements View.OnClickListener {

    final BaseSubActivity activity;

    SubActivityClickListener(BaseSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress();
        activity.initContent();        
    }

}
