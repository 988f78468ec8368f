/*
 * Gson type token for ActivityJsonData, used to deserialise activity responses and built with the
 * main activity.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityJsonData;

class ActivityJsonTypeToken extends TypeToken<ActivityJsonData> {
	final ActivityMainActivity activity;
	
	ActivityJsonTypeToken(ActivityMainActivity activity) {
		this.activity = activity;
	}
}
