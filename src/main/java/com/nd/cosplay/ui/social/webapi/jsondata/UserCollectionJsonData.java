/*
 * Leaves the item type open and passes UserCollectionList<T> to the parse base.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class UserCollectionJsonData<T> extends BaseParseFromJson<UserCollectionList<T>> {

	private static final long serialVersionUID = -2023418474057392042L;

}
