/*
 * Click listener that sends the BaseSearchActivity back through its goBack method, whichever view
 * was clicked.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
    final BaseSearchActivity activity;

    SearchButtonListener(BaseSearchActivity baseSearchActivity) {
        this.activity = baseSearchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.goBack();
    }
}
