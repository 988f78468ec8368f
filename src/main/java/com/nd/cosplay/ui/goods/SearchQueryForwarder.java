/*
 * Forwards a query picked from search history into the activity's search view. Because setQuery's
 * second argument is true, the query is also submitted.
 */
package com.nd.cosplay.ui.goods;

import com.nd.cosplay.ui.social.search.SearchHistoryListener;

class SearchQueryForwarder implements SearchHistoryListener {
    final GoodsMallPerimeterSearchActivity activity;

    SearchQueryForwarder(GoodsMallPerimeterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String query) {
        this.activity.searchView.setQuery(query, true);
    }
}
