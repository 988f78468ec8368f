/*
 * Callback for a property value change, where i is the property row and j the value index.
 */
package com.nd.cosplay.ui.goods.adapter;

import com.nd.cosplay.ui.goods.config.GoodsStockDetail;

public interface OnPropertySelectedListener {
    void onPropertySelected(GoodsStockDetail cart, int i, int j);
}
