/*
 * Forwards each tapped grid position to the activity's onImageSelected, which decides what
 * selecting that image does.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for the grid holding images.
 */
class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onImageSelected(position);
    }
}
