/*
 * Binds the Code, Data, Msg and ResultCode envelope, with Gson reading Data as an AppAdsList.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class AppAdsJsonData extends BaseParseFromJson<AppAdsList> {

	private static final long serialVersionUID = 8503816989972561198L;
	
}
