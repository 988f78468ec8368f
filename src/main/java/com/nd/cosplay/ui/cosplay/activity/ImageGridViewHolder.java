/*
 * View holder for one grid cell, filled once by the adapter and stored in the cell's tag.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ImageGridViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
    final ImageGridAdapter adapter;

    ImageGridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
