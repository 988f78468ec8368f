/*
 * View holder for one folder tile, whose three views the adapter fills once before storing it in
 * the view's tag.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class FolderViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
    TextView textView;
    final FolderGridAdapter adapter;

    FolderViewHolder(FolderGridAdapter adapter) {
        this.adapter = adapter;
    }
}
