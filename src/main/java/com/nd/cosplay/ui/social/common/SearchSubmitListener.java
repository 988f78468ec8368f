/*
 * Click listener that runs the activity's search with the SearchView's current query text,
 * converted from CharSequence to String.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

class SearchSubmitListener implements View.OnClickListener {
    final BaseSearchActivity activity;

    SearchSubmitListener(BaseSearchActivity baseSearchActivity) {
        this.activity = baseSearchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.search(this.activity.searchView.getQuery().toString());
    }
}
