/*
 * Gson TypeToken subclass that captures GoodsCategoryListData as the target type for category list
 * JSON, and keeps a fragment reference.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryListData;

class CategoryListTypeToken extends TypeToken<GoodsCategoryListData> {
	final GoodsManagerFragment fragment;

	CategoryListTypeToken(GoodsManagerFragment fragment) {
		this.fragment = fragment;
	}
}
