/*
 * Click handler that opens TopicLocalManagerActivity for a result under request code 1307, so the
 * result comes back tagged with that code.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class OpenLocalClickListener implements View.OnClickListener {

    final TopicCategoryManagerActivity activity;

    OpenLocalClickListener(TopicCategoryManagerActivity aActivity) {
        this.activity = aActivity;
    }


    @Override
    public void onClick(View v) {
        TopicLocalManagerActivity.launchForResult(activity.getContext(), 1307);
    }

}
