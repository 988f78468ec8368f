/*
 * Holds the child views of one goods-select row. GoodsSelectAdapter refills every field on each
 * bind, and GoodsRowClickListener reaches checkBox through it.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsSelectViewHolder {
	public LinearLayout container;
	public LinearLayout actionRow;
	public CheckBox checkBox;	
	public TextView statusText;
	public ImageView image;
	public TextView nameText;
	public TextView descriptionText;
	public TextView countText;
	public TextView priceText;
	public Button actionButton;
	public ImageView badge;
}
