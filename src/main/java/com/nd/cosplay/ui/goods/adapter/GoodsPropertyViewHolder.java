/*
 * Caches the views of one goods_detail_property row so GoodsPropertyAdapter can switch a recycled
 * row between the property and quantity layouts without looking the views up again.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.ui.goods.widget.GoodsPropertyView;

public class GoodsPropertyViewHolder {

    public LinearLayout numberSelectContainer;
    public GoodsPropertyView propertyView;
    public TextView title;
    public View divider;

    public GoodsPropertyViewHolder(){}
}
