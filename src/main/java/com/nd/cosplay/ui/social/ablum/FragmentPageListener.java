/*
 * Relays a page deletion to the fragment's comment callback, doing nothing when none is set.
 */
package com.nd.cosplay.ui.social.ablum;

class FragmentPageListener implements AlbumPageListener {
	final ConcreteAlbumFragment fragment;

	FragmentPageListener(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onPageDeleted() {
		if (fragment.getCommentCallback() != null) {
			fragment.getCommentCallback().onPageDeleted();
		}
	}
}
