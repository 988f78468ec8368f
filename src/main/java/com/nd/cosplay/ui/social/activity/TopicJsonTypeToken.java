/*
 * Gson type token for TopicJsonData, used by TopicResponseHandler to parse replies with action id
 * 141.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicJsonData;

class TopicJsonTypeToken extends TypeToken<TopicJsonData> {
	final TopicResponseHandler handler;
	
	TopicJsonTypeToken(TopicResponseHandler handler) {
		this.handler = handler;
	}
}
