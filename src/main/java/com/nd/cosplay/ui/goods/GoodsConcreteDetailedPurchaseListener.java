/*
 * Turns the two bottom buttons of the detailed goods screen into a type-selection launch. The left
 * button adds to the cart and the right button buys. Both pass the activity's goods info, DIY data
 * and button to hide.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.action.GoodsUtils;

class GoodsConcreteDetailedPurchaseListener implements View.OnClickListener {

    final GoodsConcreteDetailedActivity activity;

    GoodsConcreteDetailedPurchaseListener(GoodsConcreteDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks before the goods info has loaded are ignored, since the selector is built from
        // it.
        if (activity.goodsInfo == null) {
            return;
        }

        if (v.getId() == R.id.leftBtn) {
            GoodsUtils.launchTypeSelect(activity, GoodsActionType.ADD_TO_CAR, activity.goodsInfo, activity.diyData, activity.buttonToHide);
        } else if (v.getId() == R.id.rightBtn) {
            GoodsUtils.launchTypeSelect(activity, GoodsActionType.BUY, activity.goodsInfo, activity.diyData, activity.buttonToHide);
        }
    }
}
