/*
 * Binds the JSON parsing base to a CategoryListInfo payload and adds nothing else.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class CategoryListJsonData extends BaseParseFromJson<CategoryListInfo> {
	private static final long serialVersionUID = -4053256258225821087L;
}
