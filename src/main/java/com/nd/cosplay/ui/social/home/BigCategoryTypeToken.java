/*
 * Captures BigCategoryListJsonData as a Gson type via TypeToken for fromJson; holds the discovery
 * fragment that created it.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListJsonData;

class BigCategoryTypeToken extends TypeToken<BigCategoryListJsonData> {
	final SocialDiscoveryFragment fragment;

	BigCategoryTypeToken(SocialDiscoveryFragment fragment) {
		this.fragment = fragment;
	}
}
