/*
 * Caches one description picture cell's views. The adapter fills them on each bind, and the image
 * listener reads them.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DescPicViewHolder {
    final DescPicAdapter adapter;
    
    ImageView coverImage;
    ImageView loadingView;
    TextView titleView;
    ImageView divider;

    DescPicViewHolder(DescPicAdapter adapter) {
        this.adapter = adapter;
    }
    
    
}
