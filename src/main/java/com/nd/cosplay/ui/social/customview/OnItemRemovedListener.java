package com.nd.cosplay.ui.social.customview;

/**
 * Single-method callback taking the integer id of an item.
 */
public interface OnItemRemovedListener {
	void onItemRemoved(int id);
}
