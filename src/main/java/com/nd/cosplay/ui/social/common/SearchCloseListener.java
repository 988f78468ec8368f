/*
 * SearchView close listener that only logs; returning false keeps SearchView's default close
 * handling, which clears and dismisses the field.
 */
package com.nd.cosplay.ui.social.common;

import android.util.Log;
import android.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {
    final BaseSearchActivity activity;

    SearchCloseListener(BaseSearchActivity baseSearchActivity) {
        this.activity = baseSearchActivity;
    }

    @Override
    public boolean onClose() {
        Log.d("BaseSearchActivity", "OnCloseListener::onClose");
        return false;
    }
}
