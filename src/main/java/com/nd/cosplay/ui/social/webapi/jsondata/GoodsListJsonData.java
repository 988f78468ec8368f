/*
 * Fixes BaseParseFromJson's type argument to GoodsListInfo and adds only a serial version.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class GoodsListJsonData extends BaseParseFromJson<GoodsListInfo>{
	private static final long serialVersionUID = 3672849827098540904L;
}
