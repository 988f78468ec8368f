/*
 * Stores the new quantity on the activity, then recalculates the price; this order lets
 * updatePrice see the updated value.
 */
package com.nd.cosplay.ui.goods;

import com.nd.cosplay.ui.goods.widget.OnNumberChangedListener;

class TypeSelectedListener implements OnNumberChangedListener {
	final GoodsTypeSelectActivity activity;

	TypeSelectedListener(GoodsTypeSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNumberChanged(int quantity) {
		this.activity.quantity = quantity;
		this.activity.updatePrice();
	}
}
