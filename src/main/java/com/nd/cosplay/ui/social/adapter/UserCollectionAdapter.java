/*
 * Shows a user's collections as dated rows, each holding a grid of collected pictures. For every
 * bound row that has pictures, getView builds a new AlbumCollectionAdapter from that row's
 * pictures, its collection time, the column count and the callbacks, and sets it on the grid. A
 * row without pictures hides the grid and shows only the date.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.NoScrollbarGridView;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionAlbumStruct;

public class UserCollectionAdapter extends ListDataAdapter<UserCollectionAlbumStruct> {

    /**
     * The default of 9 is always replaced by the constructor argument.
     */
    private int columnCount = 9;
    private AlbumDisplayCallback albumCallback = null;
    private Context context = null;
    private Displayable actionHandler = null;

    public UserCollectionAdapter(Context context, AlbumDisplayCallback albumCallback, Displayable action, int columnCount) {
        this.context = context;
        this.albumCallback = albumCallback;
        this.actionHandler = action;
        this.columnCount = columnCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_collection, null);
            holder = new CollectionViewHolder();

            holder.timeText = (TextView) convertView.findViewById(R.id.item_date);
            holder.picGrid = (NoScrollbarGridView) convertView.findViewById(R.id.item_pic_grid);
            convertView.setTag(holder);
        } else {
            holder = (CollectionViewHolder) convertView.getTag();
        }
        // Both views are re-tagged with the current position because a recycled row may have held
        // another position before.
        holder.picGrid.setTag(position);
        holder.timeText.setTag(position);

        // An empty picture list hides the grid with GONE, so it takes no space in the row.
        if (getItem(position).getPics().size() > 0) {
            // A new adapter is created on every bind and also gets the whole collection list, not
            // only this row's entries.
            AlbumCollectionAdapter adapter = new AlbumCollectionAdapter(context, holder.picGrid,
                    getItems(), getItem(position).getmCollectionTime(), columnCount, albumCallback, actionHandler);
            // The total count passed along is the outer list's totalCount, not the size of this
            // row's pictures.
            adapter.setItems(getItem(position).getPics(), this.totalCount);
            holder.picGrid.setAdapter(adapter);
            holder.picGrid.setVisibility(View.VISIBLE);
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
        holder.timeText.setText(getItem(position).getmCollectionTime());
        return convertView;
    }

}
