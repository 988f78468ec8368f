/*
 * Gson TypeToken subclass that captures GoodsCategoryListData as the target type for category
 * JSON, holding a shopping activity reference.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryListData;

class ShopCategoryListTypeToken extends TypeToken<GoodsCategoryListData> {
	final GoodsMyShopingActivity activity;

	ShopCategoryListTypeToken(GoodsMyShopingActivity activity) {
		this.activity = activity;
	}
}
