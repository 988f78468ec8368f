/*
 * Gson type token for ActivityInfo; ContentResponseListener creates one to get the Type it passes
 * to fromJson, and the token keeps a reference to that listener.
 */
package com.nd.cosplay.ui.social.customview;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;

class ActivityInfoTypeToken extends TypeToken<ActivityInfo>
{
	final ContentResponseListener listener;

	ActivityInfoTypeToken(ContentResponseListener owner) {
		super();
		this.listener = owner;
	}
}
