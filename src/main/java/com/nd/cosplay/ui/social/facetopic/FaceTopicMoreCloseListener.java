/*
 * Click listener that ends the owning FaceTopicMoreActivity by calling its finish method.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.View;

class FaceTopicMoreCloseListener implements View.OnClickListener {
    final FaceTopicMoreActivity activity;
    FaceTopicMoreCloseListener(FaceTopicMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
