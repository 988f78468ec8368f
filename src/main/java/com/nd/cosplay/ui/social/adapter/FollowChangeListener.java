/*
 * Copies a new follow state onto every AlbumPicInfo whose uin matches, so that all posts by that
 * user agree. It then raises the static follow-only flag and redraws, and the next bind touches
 * only the follow button.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.customview.OnFollowChangeListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class FollowChangeListener implements OnFollowChangeListener {  final AlbumListAdapter adapter;


    FollowChangeListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onFollowChanged(long uin, final int follow) {
        // Every element is cast to AlbumPicInfo, so a different type in the list throws
        // ClassCastException.
        for (Object obj : adapter.self.getItems()) {
            AlbumPicInfo tmp = (AlbumPicInfo) obj;
            if (uin == tmp.getUin()) {
                tmp.setIsFollow(follow);
            }
        }
        AlbumListAdapter.followOnlyUpdate = true;
        adapter.self.notifyDataSetChanged();
    }
}
