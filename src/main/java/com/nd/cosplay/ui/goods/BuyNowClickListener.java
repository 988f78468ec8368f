/*
 * Handles the buy-now button on the goods page. Once goods info is loaded, it logs a purchase
 * event with the goods id and opens type selection in BUY mode.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.goods.action.GoodsUtils;

class BuyNowClickListener implements View.OnClickListener {
    final GoodsConcreteMainActivity activity;

    BuyNowClickListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored until goodsInfo has been loaded.
        if (this.activity.goodsInfo != null) {
            EventLogger.logEvent(this.activity, "立即购买", "PurchasingId", this.activity.goodsInfo.getId());
            GoodsUtils.launchTypeSelect(this.activity, GoodsActionType.BUY, this.activity.goodsInfo, this.activity.diyData,this.activity.buttonToHide);
        }
    }
}
