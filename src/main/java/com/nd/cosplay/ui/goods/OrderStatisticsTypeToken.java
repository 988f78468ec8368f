/*
 * Gson TypeToken subclass capturing GoodsOrderStatisticsJsonData as the target type for order
 * statistics JSON; holds a store fragment reference.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsOrderStatisticsJsonData;

class OrderStatisticsTypeToken extends TypeToken<GoodsOrderStatisticsJsonData> {
	final GoodsMyStoreFragment fragment;

	OrderStatisticsTypeToken(GoodsMyStoreFragment fragment) {
		this.fragment = fragment;
	}
}
