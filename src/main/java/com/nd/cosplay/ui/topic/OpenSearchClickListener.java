/*
 * Click handler that starts TopicSearchActivity from the manager activity, which then gets its
 * result under the request code set in start.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {

    final TopicCategoryManagerActivity activity;

    OpenSearchClickListener(TopicCategoryManagerActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        TopicSearchActivity.start(activity);
    }

}
