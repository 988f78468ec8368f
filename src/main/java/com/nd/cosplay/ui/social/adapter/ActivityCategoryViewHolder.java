/*
 * Holds the title, subtitle and four picture views of one activity category row, along with the
 * adapter that created it.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//-----------------------------------------------------------------------------------------------------
class ActivityCategoryViewHolder {

    final ActivityCategoryAdapter adapter;

    TextView titleView;
    ImageView picView1;
    ImageView picView2;
    ImageView picView3;
    ImageView picView4;
    TextView subtitleView;

    ActivityCategoryViewHolder(ActivityCategoryAdapter adapter) {
        this.adapter = adapter;
    }

}
