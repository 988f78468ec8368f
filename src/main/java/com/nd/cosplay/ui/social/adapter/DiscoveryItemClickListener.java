/*
 * Item click listener that the adapter sets on the discovery list. Its handler is empty, so row
 * taps do nothing and card actions come from the per-view listeners.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

class DiscoveryItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoveryCategoryAdapter adapter;

    DiscoveryItemClickListener( DiscoveryCategoryAdapter discoverycategoryadapter )
    {
        adapter = discoverycategoryadapter;
    }

    @Override
    public void onItemClick( AdapterView<?> adapterview, View view, int position, long id)
    {
    }
}
