/*
 * Wraps a TopicBuyResponse payload, leaving all envelope parsing to BaseParseFromJson.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class TopicBuyResponseJsonData extends BaseParseFromJson<TopicBuyResponse> {
	
	private static final long serialVersionUID = -505369709318560199L;
	
}
