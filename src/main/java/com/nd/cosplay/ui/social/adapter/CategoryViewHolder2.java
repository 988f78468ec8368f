/*
 * Holds one category row's header views and, for each of the three album slots, the picture, its
 * loading view and its retry label, so binding and listeners skip repeated view lookups.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder2 {
    final CategoryRegionListAdapter adapter;
    View clickArea;
    TextView titleText;
    TextView subtitleText;
    ImageView coverImage;
    ImageView picture1;
    ImageView loading1;
    TextView label1;
    ImageView picture2;
    ImageView loading2;
    TextView label2;
    ImageView picture3;
    ImageView loading3;
    TextView label3;

    CategoryViewHolder2(CategoryRegionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
