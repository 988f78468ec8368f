/*
 * Click listener for a history button that looks up the keyword at the button's tagged position
 * and starts a topic search with it.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.view.View;

import com.nd.cosplay.ui.topic.TopicSearchActivity;

class SearchHistoryClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;

    SearchHistoryClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The plain tag holds the position set in getView, and the adapter's context must be an
        // Activity.
        int position = (Integer)view.getTag();
        String keyword = this.adapter.getItem(position);
        TopicSearchActivity.startWithSearch((Activity)this.adapter.context, keyword);
    }
}
