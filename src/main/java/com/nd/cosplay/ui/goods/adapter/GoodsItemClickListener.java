/*
 * Opens the detail screen for a tapped goods row, passing the item's goods id and status.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.GoodsConcreteMainActivity;
import com.nd.cosplay.ui.goods.config.ShopGoods;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsSelectAdapter adapter;

	GoodsItemClickListener(GoodsSelectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (adapter.getCount() == 0)
			return;

		// ListView positions count header views. With one header, tapping position 1 gives item 0,
		// and a tap on the header gives -1 and is ignored.
		position -= adapter.listView.getHeaderViewsCount();
		if (position >= 0) {
			ShopGoods item = adapter.getItem(position);
			if (item != null) {
				GoodsConcreteMainActivity.launch(adapter.getContext(), item.getGoodsId(), item.getStatus());
			}
		}
	}
}
