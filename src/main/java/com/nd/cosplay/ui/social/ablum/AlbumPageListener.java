/*
 * Single callback fired when an album page has been deleted.
 */
package com.nd.cosplay.ui.social.ablum;

public interface AlbumPageListener {
	public void onPageDeleted();
}
