/*
 * Click listener that reloads the package tracking content when clicked.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final GoodsMyPackage myPackage;

	RetryClickListener(GoodsMyPackage gmp) {
		this.myPackage = gmp;
	}

	@Override
	public void onClick(View v) {
		myPackage.reloadContent();
	}
}
