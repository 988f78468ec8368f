/*
 * Mirrors the checkbox state into the info view's data item on every change, including changes set
 * from code.
 */
package com.nd.cosplay.ui.goods.widget;

import android.widget.CompoundButton;

class InfoCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsOrderInfoView view;

    InfoCheckChangedListener(GoodsOrderInfoView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.getDataInfo().setSelected(isChecked);
    }
}
