/*
 * Shows each artwork path in the grid as a thumbnail, and reuses cell views through PicItemHolder.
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
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

/**
 * 显示作品图片缩略图的适配器
 */
public class PicPublishAdapter extends ListDataAdapter<String> {
    private LayoutInflater inflater;

    public PicPublishAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicItemHolder holder;
        // A new cell is inflated and tagged with its holder only once. Recycled cells get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo_grid, parent, false);
            holder = new PicItemHolder(PicPublishAdapter.this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_photo);
            convertView.setTag(holder);
        } else {
            holder = (PicItemHolder) convertView.getTag();
        }

        // 显示图片相关信息
        Bitmap bitmap = ImageUtil.decodeFileSampled(items.get(position), 1152);
        holder.imageView.setImageBitmap(bitmap);
        return convertView;
    }
}
