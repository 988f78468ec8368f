/*
 * On a successful request, stores goodsId as the current DIY element's edit name. It then opens
 * the image editor with that id and the element's edit description. The response body is ignored.
 */
package com.nd.cosplay.ui.goods;

import com.android.volley.Response;
import com.nd.cosplay.ui.goods.config.EditableDiyElement;

class ThirdSelectionResponseListener implements Response.Listener<String> {
	final GoodsTypeSelectActivity activity;
	final String goodsId;

	ThirdSelectionResponseListener(GoodsTypeSelectActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onResponse(String response) {
		EditableDiyElement element = activity.diyItemList.get((activity.currentIndex));
		element.setEditName(goodsId);
		activity.startImageEdit(goodsId, element.getEditDesc());
	}
}
