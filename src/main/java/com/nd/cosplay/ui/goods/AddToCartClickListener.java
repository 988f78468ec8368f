/*
 * Turns an add-to-cart tap on the goods page into an analytics event keyed by goods id, followed
 * by the type-selection flow in ADD_TO_CAR mode.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.goods.action.GoodsUtils;

class AddToCartClickListener implements View.OnClickListener {
    final GoodsConcreteMainActivity activity;

    AddToCartClickListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps before goodsInfo is loaded are ignored, since both calls below need it.
        if (this.activity.goodsInfo != null) {
            EventLogger.logEvent(this.activity, "加入购物车", "AddShoppingCardId", this.activity.goodsInfo.getId());
            // diyData and buttonToHide are passed through so type selection sees the activity's
            // current values.
            GoodsUtils.launchTypeSelect(this.activity, GoodsActionType.ADD_TO_CAR, this.activity.goodsInfo, this.activity.diyData,this.activity.buttonToHide);
        }
    }
}
