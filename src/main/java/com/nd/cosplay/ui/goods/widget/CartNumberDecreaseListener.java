/*
 * Click handler that lowers the cart number view's shared count field by one and then calls its
 * refresh, so the display follows the new value.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

// 减1
class CartNumberDecreaseListener implements View.OnClickListener {
	final GoodsCartNumberSelectView cartNumberView;
	CartNumberDecreaseListener(GoodsCartNumberSelectView view) {
		this.cartNumberView = view;
	}

	@Override
	public void onClick(View v) {
		cartNumberView.number -=1;
		cartNumberView.refresh();
	}
}
