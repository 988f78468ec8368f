/*
 * Captures RankInfo as a Gson type via TypeToken; holds the rank fragment.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.RankInfo;

class RankTypeToken extends TypeToken<RankInfo> {

	final SocialRankFragment fragment;

	RankTypeToken(SocialRankFragment fragment) {
		this.fragment = fragment;
	}


}
