/*
 * Holds the title and artwork grid views of one collection section row, along with the
 * CollectionArtAdapter that created it.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.TextView;

import com.nd.cosplay.common.widget.NoScrollbarGridView;

//-----------------------------------------------------------------------------------------------------
class CollectionArtViewHolder {

    final CollectionArtAdapter adapter;

    public TextView titleView;
    public NoScrollbarGridView picGrid;

    CollectionArtViewHolder(CollectionArtAdapter adapter) {
        this.adapter = adapter;
    }

}
