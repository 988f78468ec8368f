/*
 * Fixes the collection item type to ArtworkInfo for the Pics entries.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class UserCollectionArtStruct  extends UserCollectionStruct<ArtworkInfo>{

	private static final long serialVersionUID = 5184591372618295670L;

}
