/*
 * Subclassing TypeToken fixes FanDataJsonData<Fan> as the generic superclass, so Gson can read the
 * user list with its element type.
 */
package com.nd.cosplay.ui.social.search;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.social.webapi.jsondata.FanDataJsonData;

/**
 * Carries the user search list type for Gson.
 */
class SearchUserTypeToken extends TypeToken<FanDataJsonData<Fan>> {
	final SearchUserFragment fragment;

	SearchUserTypeToken(SearchUserFragment searchUserFragment) {
		this.fragment = searchUserFragment;
	}
}
