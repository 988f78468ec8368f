/*
 * Holds the image, cover and caption views of one card row, along with the ActivityListActivity
 * that owns it.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
    ImageView image;
    ImageView cover;
    TextView caption;
    final ActivityListActivity owner;

    CardViewHolder( ActivityListActivity activitylistactivity) {
        owner = activitylistactivity;
    }
}
