/*
 * Opens the cosplay screen with the activity's current topic, using the clicked view's context.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class TopicPreviewShareClickListener implements View.OnClickListener {
    final TopicPreviewActivity activity;

    TopicPreviewShareClickListener(TopicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openCosplayWithTopic(v.getContext(), this.activity.topic);
    }
}
