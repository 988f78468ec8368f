/*
 * Gson TypeToken subclass naming GoodsStockResponse as the type a JSON reply is parsed into.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.GoodsStockResponse;

class GoodsTypeSelectTypeToken extends TypeToken<GoodsStockResponse> {
  final GoodsTypeSelectActivity activity;

  GoodsTypeSelectTypeToken(GoodsTypeSelectActivity activity) {
	this.activity = activity;
  }
}
