/*
 * On an item-removed notification, logs an artwork event with the current artwork id and a fixed
 * label, then opens the album list for that artwork. The fragment's artwork info must be non-null
 * here.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.customview.OnItemRemovedListener;

class ConcreteArtworkShareListener implements OnItemRemovedListener {
    final ConcreteArtworkFragment fragment;

    ConcreteArtworkShareListener(ConcreteArtworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemRemoved(int val) {
        EventLogger.logArtworkEvent(fragment.getContext(), fragment.getArtworkInfo().getId(), "靓照相关");
        ActivityUtil.startArtworkAlbumList(fragment.getContext(), fragment.getArtworkInfo());
    }
}
