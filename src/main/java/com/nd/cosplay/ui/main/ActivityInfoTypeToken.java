/*
 * Gson TypeToken subclass; extending it fixes ActivityInfo as the reified type returned by
 * getType.
 */
package com.nd.cosplay.ui.main;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;

class ActivityInfoTypeToken extends TypeToken<ActivityInfo> {
	final ActivityInfoResponseHandler owner;

	ActivityInfoTypeToken(ActivityInfoResponseHandler owner) {
		super();
		this.owner = owner;
	}
}
