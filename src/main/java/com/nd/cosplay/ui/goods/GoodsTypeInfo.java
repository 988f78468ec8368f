/*
 * Plain holder for one goods type's id, name and three URLs, kept with its activity.
 */
package com.nd.cosplay.ui.goods;

class GoodsTypeInfo {
    final GoodsTypeSelectActivity activity;

    GoodsTypeInfo(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }

	int typeId;
	String name;
	String iconUrl;
	String linkUrl;
	String imageUrl;
}
