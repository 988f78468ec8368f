/*
 * Gson type token for TopicBuyResponseJsonData, used by TopicResponseHandler to parse replies with
 * action id 80.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuyResponseJsonData;

class TopicBuyTypeToken extends TypeToken<TopicBuyResponseJsonData> {
	final TopicResponseHandler handler;
	
	TopicBuyTypeToken(TopicResponseHandler handler) {
		this.handler = handler;
	}
}
