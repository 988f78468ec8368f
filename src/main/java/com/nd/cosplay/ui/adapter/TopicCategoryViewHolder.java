/*
 * Holds a category row's child views, found once in initViews and reused on each bind. These are
 * the title, header image and arrow, plus an icon, a loading spinner and a failure label for each
 * of three topic slots.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopicCategoryViewHolder {
    ImageView arrowImage;
    ImageView firstImage;
    ImageView firstLoadingView;
    TextView firstLabel;
    ImageView headerImage;
    ImageView secondImage;
    ImageView secondLoadingView;
    TextView secondLabel;
    ImageView thirdImage;
    ImageView thirdLoadingView;
    TextView thirdLabel;
    TextView titleText;
    final TopicCategoryListAdapter adapter;

    TopicCategoryViewHolder(TopicCategoryListAdapter topicCategoryListAdapter) {
	this.adapter = topicCategoryListAdapter;
    }
}
