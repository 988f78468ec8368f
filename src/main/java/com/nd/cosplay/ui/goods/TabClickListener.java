/*
 * Switches the shopping activity's tab on click, ignoring taps on the tab that is already current.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final GoodsMyShopingActivity activity;

	TabClickListener(GoodsMyShopingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.currentButtonId == view.getId()) {
			return;
		}
		this.activity.switchTab(view);
	}
}
