/*
 * Opens the goods detail screen for the row whose goods info view was tapped. It uses the row
 * index captured when the listener was attached on bind, and passes the goods id and status.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

import com.nd.cosplay.ui.goods.GoodsConcreteMainActivity;
import com.nd.cosplay.ui.goods.config.ShopGoods;

/**
 * 列表项点击事件处理类
 */
class GoodsEvaluationClickListener implements View.OnClickListener {

    final GoodsEvaluationAdapter owner;

    final int position;

    GoodsEvaluationClickListener(GoodsEvaluationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ShopGoods goods = owner.getItem(position);

        if (goods != null) {
            GoodsConcreteMainActivity.launch(owner.getContext(),
                    goods.getGoodsId(), goods.getStatus());
        }
    }
}
