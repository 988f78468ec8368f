/*
 * Sets the follow state on every ArtworkInfo in the list whose uin matches, so that all posts by
 * that user change together. It then raises the static follow-only flag so that the next bind
 * refreshes only the follow button.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.customview.OnFollowChangeListener;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

class ArtworkFollowListener implements OnFollowChangeListener {  final ArtworkListAdapter adapter;


    ArtworkFollowListener(ArtworkListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onFollowChanged(long uin, final int follow) {
        // Each item is cast to ArtworkInfo, so the list must hold only that type.
        for (Object obj : adapter.self.getItems()) {
            ArtworkInfo tmp = (ArtworkInfo) obj;
            if (uin == tmp.getUin()) {
                tmp.setIsFollow(follow);
            }
        }
        ArtworkListAdapter.followOnlyUpdate = true;
        adapter.self.notifyDataSetChanged();
    }
}
