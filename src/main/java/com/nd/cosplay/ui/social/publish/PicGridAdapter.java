/*
 * Shows up to nine chosen pictures in a grid, followed by an add tile while fewer than nine are
 * chosen. getCount reserves one extra cell for that tile. getView draws the add drawable at the
 * position equal to the item count and decodes every other cell from its picture's file path.
 * Cells are recycled through a holder stored as the view's tag.
 */
package com.nd.cosplay.ui.social.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.localworks.cos.PictureItem;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

/**
 * 图片九宫格列表
 */

public class PicGridAdapter extends ListDataAdapter<PictureItem> {

    private LayoutInflater inflater;

    public PicGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Example: 4 items give 5 cells, the fifth being the add tile. 9 or more items give
        // exactly 9 cells, so no add tile is shown.
        return items.size() < 9 ? items.size() + 1 : 9;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PicGridViewHolder holder = null;
        // A new view is inflated and its holder cached in the tag; a recycled view reuses that
        // holder, so findViewById runs once per view.
        if (view == null) {
            view = inflater.inflate(R.layout.pic_publish_grid_view_item, viewGroup, false);
            holder = new PicGridViewHolder(this);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_pic);
            view.setTag(holder);
        } else {
            holder = (PicGridViewHolder) view.getTag();
        }
        // The cell just after the last picture is the add tile; with 0 items, position 0 is the
        // add tile.
        if (position == items.size()) {
            holder.imageView.setImageResource(R.drawable.pic_publish_add_pic_normal);
            if (position == 9) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            // The image is decoded on the calling thread each time the cell is bound, with 1152
            // passed to ImageUtil.decodeFileSampled.
            Bitmap bitmap = ImageUtil.decodeFileSampled(items.get(position).getPath(), 1152);
            holder.imageView.setImageBitmap(bitmap);
        }
        return view;
    }
}
