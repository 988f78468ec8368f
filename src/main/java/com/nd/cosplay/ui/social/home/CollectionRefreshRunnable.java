/*
 * Moves the collection fragment's fetched dataList and totalCount into its list adapter, doing
 * nothing if the hosting activity is finishing.
 */
package com.nd.cosplay.ui.social.home;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

class CollectionRefreshRunnable implements Runnable {
    final UserCollectionFragment fragment;
    CollectionRefreshRunnable(UserCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The context is cast to Activity, so this assumes the fragment is attached to an
        // Activity; a finishing one must not have its views changed.
        if (((Activity) fragment.getContext()).isFinishing()) {
            Log.w("UserCollectionFragment", "this activity is finishing");
        } else {
            // Page 1 is a fresh load, so old rows are cleared; later pages append to the rows
            // already shown.
            if (fragment.pageNumber == 1) {
                ((ListDataAdapter) fragment.adapter).clearItems();
            }
            fragment.appendCollections(fragment.dataList);
            ((ListDataAdapter) fragment.adapter).setTotalCount(fragment.totalCount);
        }
    }
}
