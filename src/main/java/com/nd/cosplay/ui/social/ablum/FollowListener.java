/*
 * Reports a follow change to the praise callback's onCollectionUpdated, then updates the head
 * view's follow button to match.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.ui.social.customview.OnFollowChangeListener;

class FollowListener implements OnFollowChangeListener {
	final ConcreteAlbumFragment fragment;

	FollowListener(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onFollowChanged(long preUserId, int isFollow) {
		if (fragment.getPraiseCallback() != null) {
			fragment.getPraiseCallback().onCollectionUpdated(0, preUserId, isFollow);
		}
		// Set the state first so updateFollowButton sees the new value.
		fragment.viewHolder.headView.setIsFollow(isFollow);
		fragment.viewHolder.headView.updateFollowButton();
	}
}
