/*
 * Handles a related-item click by logging an artwork event with the artwork id and a fixed label,
 * then opening the detail screen for that artwork.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.customview.OnRelatedClickListener;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

class ConcreteArtworkCosShareListener implements OnRelatedClickListener {
    final ConcreteArtworkFragment fragment;

    ConcreteArtworkCosShareListener(ConcreteArtworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRelatedClick(int index) {
        ArtworkInfo artworkInfo = fragment.getArtworkInfo();
        // Without artwork info the click does nothing, since both the event and the detail screen
        // need the artwork.
        if (artworkInfo != null) {
            EventLogger.logArtworkEvent(fragment.getContext(), fragment.getArtworkInfo().getId(), "靓照Cos");
            ActivityUtil.startArtworkDetail(fragment.getContext(), artworkInfo);
        }
    }
}
