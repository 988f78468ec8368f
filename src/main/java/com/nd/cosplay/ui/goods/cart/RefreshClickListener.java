/*
 * Retry button handler: it sends a delete request with an empty id list and requestMode 1, so
 * CartResponseListener treats a successful reply as a signal to restart the refresh rather than to
 * remove rows.
 */
package com.nd.cosplay.ui.goods.cart;

import android.view.View;

import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.goods.config.IdEntity;

import java.util.ArrayList;

class RefreshClickListener implements View.OnClickListener {
    final GoodsCartFragment fragment;

    RefreshClickListener(GoodsCartFragment goodsCartFragment){
        fragment = goodsCartFragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<IdEntity> list = new ArrayList<IdEntity>();
        fragment.requestMode = 1;
        ApiClient.getInstance().deleteCartGoods(list, fragment.requestMode, null, fragment.requestListener);
    }
}
