/*
 * Binds a JSON response whose payload is a RecommendAppListInfo. All parsing is inherited from
 * BaseParseFromJson.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class RecommendAppListJsonData extends BaseParseFromJson<RecommendAppListInfo> {
	
	private static final long serialVersionUID = 8980788813116380366L;
	
}
