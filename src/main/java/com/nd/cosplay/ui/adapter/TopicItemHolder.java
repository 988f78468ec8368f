/*
 * Holds the view references of one topic cell and the TopicCategoryBaseAdapter that created it.
 * Nothing in this class assigns the view fields, so they stay null until code holding an instance
 * sets them.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TopicItemHolder {
    final TopicCategoryBaseAdapter host;
    public FrameLayout container;
    public RelativeLayout rootLayout;
    public ImageView thumbnail;
    public LinearLayout selectOverlay;
    public ImageView selectIcon;
    public ImageView checkIcon;
    public ImageView localIcon;
    public TextView bottomBar;
    public TextView titleText;
    public View priceText;

    TopicItemHolder(TopicCategoryBaseAdapter adapter) {
        super();
        host = adapter;
    }
}
