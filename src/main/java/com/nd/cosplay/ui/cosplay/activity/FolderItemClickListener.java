/*
 * Item click listener for the folder grid that opens the image grid for the tapped position; the
 * view and id are not used.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImageFolderGridActivity activity;

    FolderItemClickListener(ImageFolderGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.openImageGrid(position);
    }
}
