/*
 * Click listener that closes the BaseListDisplayActivity it was built with by calling finish,
 * whichever view was clicked.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseListDisplayActivity activity;

    BackClickListener(BaseListDisplayActivity baseListDisplayActivity) {
        this.activity = baseListDisplayActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
