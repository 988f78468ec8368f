/*
 * Handles taps on a whole evaluation row by opening the detail screen of the goods at that
 * position; the adapter installs it only when created as clickable.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.GoodsConcreteMainActivity;
import com.nd.cosplay.ui.goods.config.ShopGoods;

/**
 * 商品评论项点击事件处理类
 */
class GoodsEvaluationItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsEvaluationAdapter owner;

    GoodsEvaluationItemClickListener(GoodsEvaluationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Check list data
        if (owner.getCount() == 0) {
            return;
        }

        // The list position is used directly as the item index, with no header offset.
        ShopGoods item = owner.getItem(position);

        if (item != null) {
            GoodsConcreteMainActivity.launch(owner.getContext(),
                    item.getGoodsId(), item.getStatus());
        }
    }
}
