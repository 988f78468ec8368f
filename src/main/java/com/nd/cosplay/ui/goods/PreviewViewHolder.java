/*
 * Plain holder for one preview page's zoomable image, loading indicator and empty layout. Its
 * fields are filled in after construction.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.common.widget.ZoomImageView;

class PreviewViewHolder {
    final ImagePreviewPagerAdapter adapter;
    View emptyView;
    ZoomImageView image;
    ImageView loadingIndicator;

    PreviewViewHolder(ImagePreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
