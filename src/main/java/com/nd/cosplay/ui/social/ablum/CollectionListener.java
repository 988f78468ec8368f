/*
 * Stores a changed collection state on the fragment's album info and forwards it to the praise
 * callback's onFollowUpdated, with id 0 and pid as the position.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.ui.social.customview.OnPraiseChangedListener;

class CollectionListener implements OnPraiseChangedListener {
	final ConcreteAlbumFragment fragment;

	CollectionListener(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onPraiseChanged(int pid, int state, Object holder) {
		fragment.getAlbumInfo().setIsCollection(state);
		if (fragment.getPraiseCallback() != null) {
			fragment.getPraiseCallback().onFollowUpdated(0, pid, state);
		}
	}
}
