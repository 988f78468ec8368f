/*
 * Applies a user's checkbox tap to the row's ShopGoods and passes it on to the adapter's
 * CheckStateListener, if one is set.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.nd.cosplay.ui.goods.config.ShopGoods;

class GoodsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final GoodsSelectAdapter adapter;

	GoodsCheckedChangeListener(GoodsSelectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// setChecked calls made while binding or from GoodsRowClickListener also arrive here.
		// Skipping changes where the box was not pressed keeps them from writing the item again or
		// notifying twice.
		if (!buttonView.isPressed()) {
			Log.d(GoodsSelectAdapter.TAG, "onCheckedChanged buttonChecked:" + isChecked);
			return;
		}
		// Position tag set by GoodsSelectAdapter.bindTags.
		int position = (Integer) buttonView.getTag();
		ShopGoods item = adapter.getItem(position);
		Log.d(GoodsSelectAdapter.TAG, "onCheckedChanged position:" + position + " id:"
				+ item.getAutoId() + " checked:" + item.isSelected()
				+ " buttonChecked:" + isChecked);
		// 直接修改item的checked成员
		item.setSelected(isChecked);
		if (adapter.getCheckListener() != null) 
		{
			adapter.getCheckListener().onItemChecked(position, isChecked);
		}
	}
}
