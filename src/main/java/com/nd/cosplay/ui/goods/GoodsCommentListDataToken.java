/*
 * Gson TypeToken that captures GoodsCommentListData for deserializing; the stored activity is only
 * held, not read here.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCommentListData;

class GoodsCommentListDataToken extends TypeToken<GoodsCommentListData> {

    final GoodsConcreteCommentActivity activity;

    GoodsCommentListDataToken(GoodsConcreteCommentActivity activity) {
        this.activity = activity;
    }
}
