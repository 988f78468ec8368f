/*
 * Handles taps on a category title by reading the row position from the tapped view's tag and
 * storing it as the adapter's selected index. A tap on the row that is already selected does
 * nothing.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
	final GoodsCategoryAdapter adapter;

	CategoryClickListener(GoodsCategoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (adapter.selectedIndex == position)
			return;
		adapter.selectedIndex = position;
	}
}
