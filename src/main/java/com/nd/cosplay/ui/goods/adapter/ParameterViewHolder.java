/*
 * Caches a parameter row's name and value views for GoodsParameterAdapter.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.TextView;

 class ParameterViewHolder  {
	final GoodsParameterAdapter adapter;
	TextView nameView;	
	TextView valueView;	

	ParameterViewHolder(GoodsParameterAdapter adapter) {
		this.adapter = adapter;
	}
}
