/*
 * Click handler that forwards every click on its view to the manager activity's goBack.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class ManagerBackClickListener implements View.OnClickListener {

    final TopicCategoryManagerActivity activity;

    ManagerBackClickListener(TopicCategoryManagerActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }

}
