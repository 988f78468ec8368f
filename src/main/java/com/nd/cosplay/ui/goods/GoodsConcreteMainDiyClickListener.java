/*
 * Opens the type selector from the main goods screen in combined add-to-cart-and-buy mode. The
 * selection is logged with the goods id. Clicks are ignored until goods info has loaded.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.goods.action.GoodsUtils;

class GoodsConcreteMainDiyClickListener implements View.OnClickListener {

    final GoodsConcreteMainActivity activity;

    GoodsConcreteMainDiyClickListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.goodsInfo != null) {
            EventLogger.logEvent(activity, "选择印花", "DIYSelectId", activity.goodsInfo.getId());
            GoodsUtils.launchTypeSelect(activity,GoodsActionType.ADD_TO_CAR_N_BUY, activity.goodsInfo, activity.diyData, activity.buttonToHide);
        }
    }
}
