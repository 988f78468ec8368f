/*
 * Captures the generic FanDataJsonData<Fan> for Gson, keeping the Fan argument that a class
 * literal would lose to erasure.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.social.webapi.jsondata.FanDataJsonData;

class FanTypeToken extends TypeToken<FanDataJsonData<Fan>> {

	final SocialFanFragment fragment;

	FanTypeToken(SocialFanFragment fragment) {
		this.fragment = fragment;
	}
}
