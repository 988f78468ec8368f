/*
 * Applies a praise toggle to an album page's view and album info, then reports the new state and
 * count to the praise callback.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.ui.social.customview.OnCollectChangedListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class PraiseListener implements OnCollectChangedListener {
	final ConcreteAlbumFragment fragment;

	PraiseListener(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onCollectChanged(int pid, int state, Object holder) {
		// holder must be an AlbumViewHolder; a null holder skips both the local update and the
		// callback.
		AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
		if (viewHolder != null) {
			viewHolder.praiseListView.togglePraise(state);
			AlbumPicInfo info = fragment.getAlbumInfo();
			info.setAllPraiseNum(viewHolder.praiseListView.getPraiseNum());
			info.setIsSupport(state);
		}
		if (fragment.getPraiseCallback() != null && viewHolder != null) {
			fragment.getPraiseCallback().onPraiseUpdated(0, pid, state, viewHolder.praiseListView.getPraiseNum());
		}
	}
}
