/*
 * Opens the preview screen for the topic whose row position is tagged on the tapped thumbnail. It
 * starts from the adapter's fragment and passes 3 as the last argument.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.topic.TopicPreviewActivity;

class TopicPreviewClickListener implements View.OnClickListener {
    final TopicCategoryAdapter adapter;
    TopicPreviewClickListener(TopicCategoryAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        TopicCategoryTopic t = adapter.getItem(pos);
        TopicPreviewActivity.startFromFragment(adapter.getContext(), adapter.fragment, t, 3);
    }

}
