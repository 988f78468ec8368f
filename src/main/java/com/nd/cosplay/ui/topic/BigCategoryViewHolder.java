/*
 * Caches the icon and title views of one category cell, so recycled cells skip repeated
 * findViewById lookups.
 */
package com.nd.cosplay.ui.topic;

import android.widget.ImageView;
import android.widget.TextView;

public class BigCategoryViewHolder {
    final BigCategoryAdapter adapter;
    public ImageView image;
    public TextView title;

    public BigCategoryViewHolder(BigCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
