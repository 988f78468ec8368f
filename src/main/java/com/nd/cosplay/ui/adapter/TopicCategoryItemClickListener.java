/*
 * Reacts to taps on a category row's failure labels. The label's default tag carries the
 * TopicCategory and its R.id.holder tag the row's holder. bindHolder sets both only for slots
 * backed by a topic, so a null item means an empty slot. Each label maps to index 0, 1 or 2 of the
 * topic list, and the reload reuses the adapter's image listener so the spinner and label update
 * again.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

class TopicCategoryItemClickListener implements View.OnClickListener {
    final TopicCategoryListAdapter adapter;

    TopicCategoryItemClickListener(TopicCategoryListAdapter topicCategoryListAdapter) {
	this.adapter = topicCategoryListAdapter;
    }

    // Tapping a failure label hides it and retries loading the topic icon
    @Override
    public void onClick(View v) {
	TopicCategory item = (TopicCategory) v.getTag();
	if (item == null) {
	    return;
	    }
	TopicCategoryViewHolder holder = (TopicCategoryViewHolder) v.getTag(R.id.holder);
	TopicCategoryTopic itemData;
	switch (v.getId()) {
	case R.id.firstLabel:
	    // If this reload fails as well, onLoadingFailed makes the label visible again.
	    holder.firstLabel.setVisibility(8);
	    itemData = item.getTopicList().get(0);
	    ImageLoaderHelper.displayImage2(ImageUrlHelper.resolveCompressedUrl(this.adapter.context, itemData.getIconSrc()), holder.firstImage, R.drawable.default_topic, this.adapter.imageLoadingListener, null);
	    return;
	case R.id.secondLabel:
	    holder.secondLabel.setVisibility(8);
	    itemData = item.getTopicList().get(1);
	    ImageLoaderHelper.displayImage2(ImageUrlHelper.resolveCompressedUrl(this.adapter.context, itemData.getIconSrc()), holder.secondImage, R.drawable.default_topic, this.adapter.imageLoadingListener, null);
	    return;
	case R.id.thirdLabel:
	    holder.thirdLabel.setVisibility(8);
	    itemData = item.getTopicList().get(2);
	    ImageLoaderHelper.displayImage2(ImageUrlHelper.resolveCompressedUrl(this.adapter.context, itemData.getIconSrc()), holder.thirdImage, R.drawable.default_topic, this.adapter.imageLoadingListener, null);
        default:
	}
    }
}
