/*
 * Gson type token for ShopGoodsListResponse; parseData calls getType on it to deserialize the cart
 * list reply.
 */
package com.nd.cosplay.ui.goods.cart;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.ShopGoodsListResponse;

class ResponseTypeToken extends TypeToken<ShopGoodsListResponse> {
    final GoodsCartFragment fragment;
    ResponseTypeToken(GoodsCartFragment goodsCartFragment){
        fragment = goodsCartFragment;
    }
}
