package com.nd.cosplay.ui.goods;

import com.android.volley.Response;
import com.nd.cosplay.ui.goods.config.EditableDiyElement;

/**
 * Writes goodsId into the current element's edit name, then runs the selection with the updated
 * element.
 */
class SecondSelectionResponseListener implements Response.Listener<String> {
	final GoodsTypeSelectActivity activity;
	final String goodsId;

	SecondSelectionResponseListener(GoodsTypeSelectActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onResponse(String response) {
		((EditableDiyElement)activity.diyItemList.get(activity.currentIndex)).setEditName(goodsId);
		activity.generateDiyImages(((EditableDiyElement)activity.diyItemList.get(activity.currentIndex)).getEditName(),
				activity.picturePath,
				((EditableDiyElement)activity.diyItemList.get(activity.currentIndex)).getEditDesc());
	}
}
