/*
 * Handles taps inside a goods-select row by the tapped view's id. The container toggles the item's
 * selection, the thumbnail and the second row open the goods detail screen, and the DIY button
 * calls GoodsUtils.launchReview. Each view's tag holds the row position set by
 * GoodsSelectAdapter.bindTags.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.GoodsConcreteMainActivity;
import com.nd.cosplay.ui.goods.action.GoodsUtils;
import com.nd.cosplay.ui.goods.config.ShopGoods;

class GoodsRowClickListener implements View.OnClickListener {
	final GoodsSelectAdapter adapter;

	GoodsRowClickListener(GoodsSelectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View view) {
		final int id = view.getId();
		switch (id) {
		case R.id.goodsselectitem_container:
			// 点数点row,也选中
			int position = (Integer) view.getTag();
			ShopGoods item = adapter.getItem(position);
			if (item != null) {
				// The container alone carries the holder, under R.id.viewholder_tag.
				GoodsSelectViewHolder holder = (GoodsSelectViewHolder) view
						.getTag(R.id.viewholder_tag);
				if (holder != null) {
					// Flips the flag stored in the item rather than reading the checkbox. The
					// setChecked call below reaches GoodsCheckedChangeListener, which returns
					// early when the box is not pressed.
					boolean checked = !item.isSelected();
					// 修改item的选中标志，修改前面的checkbox的选中状态
					item.setSelected(checked);
					holder.checkBox.setChecked(checked);
					if (adapter.getCheckListener() != null) 
					{
						adapter.getCheckListener().onItemChecked(position, checked);
					}
				}
			}
			break;
		// The thumbnail and the second row share this branch and both open the detail screen.
		case R.id.goodsselectitem_imgthumb:
		case R.id.goodsselectitem_row2:
			// 点击数点row2
			position = (Integer) view.getTag();
			item = adapter.getItem(position);
			if (item != null) {
				GoodsConcreteMainActivity.launch(adapter.getContext(), item.getGoodsId(), item.getStatus());
			}
			break;
		case R.id.goodsselectitem_btndiy:
			//点击diy按钮
			position = (Integer)view.getTag();
			item = adapter.getItem(position);
			GoodsUtils.launchReview(adapter.getContext(), item, 1);
			break;
		}
	}
}
