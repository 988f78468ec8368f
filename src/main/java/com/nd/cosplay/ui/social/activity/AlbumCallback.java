/*
 * Position listener handed to the album viewer by AlbumPicsResponseHandler; its callback takes no
 * action on the new position.
 */
package com.nd.cosplay.ui.social.activity;

import com.nd.cosplay.ui.social.ablum.PositionListener;

class AlbumCallback implements PositionListener {

	final AlbumPicsResponseHandler handler;
	
	AlbumCallback(AlbumPicsResponseHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onPositionChanged(int newPosition) {
	}
}
