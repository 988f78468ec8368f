/*
 * Gson type token for RecommendAppJsonData, built with the recommend app activity.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendAppJsonData;

class RecommendAppTypeToken extends TypeToken<RecommendAppJsonData> {
	final RecommendAppActivity activity;
	
	RecommendAppTypeToken(RecommendAppActivity activity) {
		this.activity = activity;
	}
}
