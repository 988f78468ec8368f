/*
 * Click handler for artwork thumbnails: it reads the cell's position tag and opens the concrete
 * artwork viewer at that index, passing the adapter's whole item list and its totalCount.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.ui.social.common.ActivityUtil;

class ArtworkThumbClickListener implements View.OnClickListener {
    final ArtworkThumbAdapter adapter;

    ArtworkThumbClickListener(final ArtworkThumbAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ArtworkThumbAdapter.getView writes this tag as an Integer.
        final int position = (Integer) v.getTag();

        ActivityUtil.startConcreteArtworkActivity(
                adapter.context
                , 10
                , position
                , false
                , false
                , adapter.self.getItems()
                , adapter.self.totalCount
                , false
                , null
                , null
                , null
                , null);

    }
}
