/*
 * Applies a praise toggle to the artwork shown in the fragment. obj must be an ArtworkViewHolder;
 * its praise list toggles with val, and the resulting count and val are copied into the fragment's
 * ArtworkInfo. The comment listener, if set, then receives 0, the artwork id, val and that count.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.social.customview.OnCollectChangedListener;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

class ConcreteArtworkPraiseListener implements OnCollectChangedListener {
    final ConcreteArtworkFragment fragment;

    ConcreteArtworkPraiseListener(ConcreteArtworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollectChanged(int artworkId, int val, Object obj) {
        // A null obj skips all updates, while an object of any other type throws
        // ClassCastException here.
        ArtworkViewHolder viewHolder = (ArtworkViewHolder) obj;
        if (viewHolder != null) {
            viewHolder.praiseListView.togglePraise(val);
            ArtworkInfo artworkInfo = fragment.getArtworkInfo();
            // The count is read after togglePraise so that it already includes this change.
            artworkInfo.setAllPraiseNum(viewHolder.praiseListView.getPraiseNum());
            artworkInfo.setIsSupport(val);
        }

        if (fragment.getCommentListener() != null && viewHolder != null) {
            // viewHolder is null-checked here, since its praise count is passed to the
            // comment listener.
            fragment.getCommentListener().onPraiseUpdated(0, artworkId, val, viewHolder.praiseListView.getPraiseNum());
        }
    }
}
