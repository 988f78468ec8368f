/*
 * Applies a praise toggle to the row's praise list view, using the holder passed in as data, and
 * returns silently when that holder is null. It changes only the view and does not write the new
 * state into the ArtworkInfo.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.customview.OnCollectChangedListener;

class ArtworkPraiseListener implements OnCollectChangedListener {  final ArtworkListAdapter adapter;


    ArtworkPraiseListener(ArtworkListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onCollectChanged(int position, int state, Object data) {
        ArtworkViewHolder holder = (ArtworkViewHolder) data;
        if (holder == null) {
            return;
        }
        holder.praiseListView.togglePraise(state);
    }

}
