/*
 * Opens the detailed goods screen with the loaded goods info, region id, DIY data and
 * buttonToHide, after logging an event keyed by goods id. Taps before goodsInfo loads do nothing.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;

class GoodsDetailClickListener implements View.OnClickListener {
    final GoodsConcreteMainActivity activity;

    GoodsDetailClickListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.goodsInfo != null) {
            EventLogger.logEvent(this.activity, "商品详情", "GoodsDetailId", this.activity.goodsInfo.getId());
            GoodsConcreteDetailedActivity.start(this.activity, this.activity.goodsInfo, this.activity.regionId, this.activity.diyData,this.activity.buttonToHide);
        }
    }
}
