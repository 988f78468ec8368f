/*
 * Caches the views of one discovery category card: the title, subtitle and cover. For each of
 * three album slots it also keeps the picture, a progress image and an error text that is tapped
 * to retry.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder3 {
    View container;

    TextView titleText;
    TextView subtitleText;
    ImageView coverImage;

    ImageView picture1;
    ImageView progress1;
    TextView errorText1;

    ImageView picture2;
    ImageView progress2;
    TextView errorText2;

    ImageView picture3;
    ImageView progress3;
    TextView errorText3;
    final DiscoveryCategoryAdapter adapter;

    CategoryViewHolder3( DiscoveryCategoryAdapter discoverycategoryadapter) {
        adapter = discoverycategoryadapter;
    }
}
