/*
 * Handles a click by calling the local manager activity's goBack().
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final TopicLocalManagerActivity activity;

    RefreshClickListener(TopicLocalManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
