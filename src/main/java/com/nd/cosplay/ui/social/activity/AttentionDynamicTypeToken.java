/*
 * Gson type token for AttentionDynamicData, built with the attention dynamic fragment it belongs
 * to.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicData;

class AttentionDynamicTypeToken extends
		TypeToken<AttentionDynamicData> {
	final AttentionDynamicFragment fragment;

	AttentionDynamicTypeToken(AttentionDynamicFragment fragment) {
		this.fragment = fragment;
	}
}
