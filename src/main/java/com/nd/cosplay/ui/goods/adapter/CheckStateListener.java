/*
 * Callback through which the goods-select list reports, for each row, whether it is hidden or
 * checked.
 */
package com.nd.cosplay.ui.goods.adapter;

public interface CheckStateListener
{
	void setItemHidden(int position, boolean hidden);
	void onItemChecked(int position, boolean checked);
}
