/*
 * Sends any click on the attached view to TopicPreviewActivity.goBack.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class TopicPreviewActionClickListener implements View.OnClickListener {
    final TopicPreviewActivity activity;

    TopicPreviewActionClickListener(TopicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
