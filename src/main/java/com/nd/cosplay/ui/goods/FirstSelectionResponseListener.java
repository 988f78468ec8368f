package com.nd.cosplay.ui.goods;

import com.android.volley.Response;
import com.nd.cosplay.ui.goods.config.EditableDiyElement;

/**
 * Writes goodsId into the current element's edit description, then runs the selection with the
 * updated element.
 */
class FirstSelectionResponseListener implements Response.Listener<String> {
	final GoodsTypeSelectActivity activity;
	final String goodsId;

	FirstSelectionResponseListener(GoodsTypeSelectActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onResponse(String response) {
		((EditableDiyElement)activity.diyItemList.get((activity.currentIndex))).setEditDesc(goodsId);
		activity.generateDiyImages(((EditableDiyElement)activity.diyItemList.get(activity.currentIndex)).getEditName(),
				activity.picturePath,
				((EditableDiyElement)activity.diyItemList.get(activity.currentIndex)).getEditDesc());
	}
}
