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
        // Passes the carrier name, carrier code, tracking number and carrier logo from the view's
        // current data, in the order start takes them.
        GoodsMyPackage.start(view.dataInfo.getLogisticsName(), view.dataInfo.getLogisticsCode(),
                view.dataInfo.getLogisticsSerialNumber(), view.dataInfo.getLogisticsShowImage(), view.getContext());
    }
}
