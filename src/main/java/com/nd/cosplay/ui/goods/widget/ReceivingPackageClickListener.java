package com.nd.cosplay.ui.goods.widget;

import android.view.View;

import com.nd.cosplay.ui.goods.GoodsMyPackage;

/**
 * Opens the package tracking screen for the order shown in the owning view.
 */
class ReceivingPackageClickListener implements View.OnClickListener{
    final GoodsOrderReceivingView view;

    ReceivingPackageClickListener(GoodsOrderReceivingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Passes the logistics code, tracking number, order number and carrier name from the
        // view's current data, in that order.
        GoodsMyPackage.start2(view.dataInfo.getLogisticsCode(), view.dataInfo.getLogisticsNo(),
                view.dataInfo.getOrderNo(), view.dataInfo.getLogisticsName(), view.getContext());
    }
}
