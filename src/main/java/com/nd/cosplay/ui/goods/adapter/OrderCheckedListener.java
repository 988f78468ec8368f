/*
 * Sends every checkbox change, checked or unchecked, to GoodsOrderAdapter.selectItem, using the
 * entry id stored as the checkbox tag; checkboxes without a tag are ignored.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.CompoundButton;

class OrderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsOrderAdapter adapter;
    OrderCheckedListener(GoodsOrderAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final Integer itemId = (Integer) buttonView.getTag();
        if (itemId != null) {
            adapter.selectItem(itemId);
        }
    }
}
