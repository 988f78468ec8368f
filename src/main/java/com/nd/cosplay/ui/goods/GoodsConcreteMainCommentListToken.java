/*
 * Gson TypeToken that captures GoodsCommentListData for the main goods screen; the stored activity
 * is only held, not read here.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCommentListData;

class GoodsConcreteMainCommentListToken extends TypeToken<GoodsCommentListData> {

    final GoodsConcreteMainActivity activity;

    GoodsConcreteMainCommentListToken(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }
}
