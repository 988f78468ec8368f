/*
 * Caches the views of one face topic grid cell: a square container, the picture, a loading
 * indicator and an error text, whose visibility FaceTopicImageLoadingListener switches.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.common.widget.SquareLayout;

class FaceTopicGridViewHolder {
    final FaceTopicGridAdapter adapter;

    public SquareLayout container;
    public ImageView picture;
    public ImageView loadingView;
    public TextView errorText;

    FaceTopicGridViewHolder(FaceTopicGridAdapter adapter) {

        this.adapter = adapter;
    }
}
