/*
 * Fixes the collection item type to AlbumPicInfo for the Pics entries.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class UserCollectionAlbumStruct extends UserCollectionStruct<AlbumPicInfo> {

	private static final long serialVersionUID = 5184591372618295670L;

}
