/*
 * Opens the comment screen for the activity's goodsId on any tap. Unlike the other goods-page
 * buttons, it does not wait for goodsInfo to load.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class GoodsCommentClickListener implements View.OnClickListener {
    final GoodsConcreteMainActivity activity;

    GoodsCommentClickListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GoodsConcreteCommentActivity.launch(this.activity, this.activity.goodsId);
    }
}
