/*
 * Caches the views of one star topic row, so getView can rebind a recycled row without looking its
 * views up again; the adapter's initHolder fills every public field.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.ui.social.customview.FaceTopicHorizontalView;

public class FaceStarTopicViewHolder {
    final FaceStarTopicAdapter adapter;
    protected FaceStarTopicViewHolder(FaceStarTopicAdapter adapter) {
        this.adapter = adapter;
    }
    public LinearLayout container;
    public TextView moreButton;
    public TextView nameText;
    public FaceTopicHorizontalView faceView;
    public ImageView arrowView;
}
