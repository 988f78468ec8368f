/*
 * Callbacks that report changed praise, follow and collection state of album items.
 */
package com.nd.cosplay.ui.social.ablum;

public interface AlbumActionListener {
	public void onPraiseUpdated(int id, int position, int isSupport, int supportNum);

	public void onFollowUpdated(int id, int position, int isFollow);

	public void onCollectionUpdated(int id, long userId, int isFollow);
}
