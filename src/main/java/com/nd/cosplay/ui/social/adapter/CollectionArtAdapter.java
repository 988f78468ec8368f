/*
 * List adapter in which each row is one collection section: a title with the section's collection
 * time and a grid of that section's artworks. Every getView call builds a new
 * ArtworkCollectionAdapter for the row's grid. It passes that adapter the whole section list, the
 * row's time and the shared totalCount, so a tap in any grid can open a viewer over all collected
 * artworks. Rows with no artworks hide their grid.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.NoScrollbarGridView;
import com.nd.cosplay.ui.social.artwork.ResultCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionArtStruct;

//-----------------------------------------------------------------------------------------------------
public class CollectionArtAdapter extends ListDataAdapter<UserCollectionArtStruct> {

    private Context context;
    /**
     * Grid column count; the default 9 is always replaced by the constructor argument.
     */
    private int columns = 9;
    private ResultCallback artworkListener;
    private Displayable actionListener;
    /**
     * Same object as this; getView uses it to pass the full section list and totalCount to each
     * grid adapter.
     */
    protected CollectionArtAdapter self = this;

    // ------------------------------------------------------------------------------------------------
    public CollectionArtAdapter(Context context, ResultCallback artworkListener, Displayable actionListener, int columns) {
        this.context = context;
        this.artworkListener = artworkListener;
        this.actionListener = actionListener;
        this.columns = columns;
    }

    // ------------------------------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionArtViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.listitem_collection_art, null);

            holder = new CollectionArtViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.collection_artwork_item_title);
            holder.picGrid = (NoScrollbarGridView) convertView.findViewById(R.id.collection_artworks_pics);

            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder as the view tag.
            holder = (CollectionArtViewHolder) convertView.getTag();
        }

        holder.picGrid.setTag(position);
        holder.titleView.setTag(position);

        if (getItem(position).getPics().size() > 0) {
            // A fresh grid adapter is built on every bind, recycled rows included, replacing
            // whatever adapter the grid held before.
            ArtworkCollectionAdapter adapter = new ArtworkCollectionAdapter(
                    context,
                    holder.picGrid,
                    self.getItems(),
                    getItem(position).getmCollectionTime(),
                    columns,
                    artworkListener,
                    actionListener
            );
            adapter.setItems(getItem(position).getPics(), self.totalCount);
            holder.picGrid.setAdapter(adapter);
            holder.picGrid.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an empty section takes no space under its title.
            holder.picGrid.setVisibility(View.GONE);
        }
        holder.titleView.setText(getItem(position).getmCollectionTime());
        return convertView;
    }

    // ------------------------------------------------------------------------------------------------
}
