/*
 * Gson type token for AppAdsJsonData; AppAdsResponseListener creates one to get the Type it passes
 * to fromJson, and the token keeps that listener.
 */
package com.nd.cosplay.ui.social.customview;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AppAdsJsonData;

class AppAdsJsonTypeToken extends TypeToken<AppAdsJsonData>
{
	final AppAdsResponseListener listener;

	AppAdsJsonTypeToken(AppAdsResponseListener owner) {
		super();
		this.listener = owner;
	}
}
