/*
 * Fixes BaseParseFromJson's type argument to RecommendApp and adds only a serial version.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class RecommendAppJsonData extends BaseParseFromJson<RecommendApp>{
	private static final long serialVersionUID = -998083121510155108L;
}
