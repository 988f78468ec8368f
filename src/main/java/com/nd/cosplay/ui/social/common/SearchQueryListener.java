/*
 * Connects a SearchView to its BaseSearchActivity. Submitting text runs the activity's search, and
 * clearing the box to blank or whitespace-only text calls its reset.
 */
package com.nd.cosplay.ui.social.common;

import android.util.Log;
import android.widget.SearchView;

/**
 * 搜索框监听器
 *
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    final BaseSearchActivity activity;

    SearchQueryListener(BaseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("BaseSearchActivity", "OnQueryTextListener::onQueryTextChange " + newText);
        // Text is trimmed first, so a box holding only spaces also counts as empty and triggers
        // the reset.
        if (newText.trim().length() == 0) {
            activity.reset();
        }
        // Returning false leaves the SearchView's own default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.d("BaseSearchActivity", "OnQueryTextListener::onQueryTextSubmit " + query);
        activity.search(query);
        return false;
    }
}
