/*
 * Holds a label and a value text view plus the GoodsTextPairAdapter passed to its constructor.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.widget.TextView;

class TextViewHolder {
    public TextView label;
    public TextView value;
    final GoodsTextPairAdapter helper;

    TextViewHolder(GoodsTextPairAdapter outer){
        helper = outer;
    }
}
