/*
 * Holds the keyword button of one search-history row for reuse.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.widget.Button;

class SearchHistoryViewHolder {
    public Button button;
    final SearchHistoryAdapter adapter;

    SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
