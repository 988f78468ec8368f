/*
 * Opens TopicManagerActivity for result when a row's arrow or a topic icon is tapped. It passes
 * the big category id and id of the TopicCategory in the view's tag, along with the fixed
 * arguments 1109, 2 and false. Views with no tag are ignored.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.topic.TopicManagerActivity;

class TopicManagerClickListener implements View.OnClickListener {
    final TopicCategoryListAdapter adapter;

    TopicManagerClickListener(TopicCategoryListAdapter topicCategoryListAdapter) {
	this.adapter = topicCategoryListAdapter;
    }

    @Override
    public void onClick(View v) {
	TopicCategory item = (TopicCategory) v.getTag();
	if (item != null) {
	    TopicManagerActivity.startForResult(this.adapter.context, 1109, 2, item.getBigCategoryID(), item.getId(), false);
        }
    }
}
