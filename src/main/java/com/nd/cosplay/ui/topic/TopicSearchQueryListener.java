/*
 * Puts a chosen history entry into the activity's search view and submits it, since the second
 * setQuery argument is true.
 */
package com.nd.cosplay.ui.topic;

import com.nd.cosplay.ui.social.search.SearchHistoryListener;

class TopicSearchQueryListener implements SearchHistoryListener {
    final TopicSearchActivity activity;

    TopicSearchQueryListener(TopicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String query) {
        activity.searchView.setQuery(query, true);
    }
}
