/*
 * Caches the date label and the picture grid of one UserCollectionAdapter row, which that adapter
 * keeps in the row's plain tag.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.TextView;

import com.nd.cosplay.common.widget.NoScrollbarGridView;

class CollectionViewHolder {
    public TextView timeText;
    public NoScrollbarGridView picGrid;
}
