/*
 * Grid adapter for big categories that shows each category's icon and name in a cell. A tap on the
 * icon goes through BigCategoryItemClickListener to the registered OnCategoryClickListener. Cells
 * are recycled through a view holder, and each bind resizes the cell height from the screen width.
 */
package com.nd.cosplay.ui.topic;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BigCategoryAdapter extends ListDataAdapter<BigCategoryInfo> {

    private LayoutInflater inflater;

    /**
     * Package-visible so BigCategoryItemClickListener can read the listener and the context.
     */
    OnCategoryClickListener listener;
    Context context;

    public BigCategoryAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BigCategoryViewHolder holder;
        // A new cell gets one holder and one click listener, and recycled cells reuse both through
        // the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(2130903386, parent, false);
            holder = new BigCategoryViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.topic_category_image);
            holder.image.setOnClickListener(new BigCategoryItemClickListener(this));
            holder.title = (TextView) convertView.findViewById(R.id.topic_category_title);

            convertView.setTag(holder);
        } else {
            holder = (BigCategoryViewHolder) convertView.getTag();
        }

        // The icon's tag holds the current position, so the shared click listener finds the right
        // item even after the cell is recycled.
        holder.image.setTag(Integer.valueOf(position));
        holder.title.setText(getItems().get(position).getName());

        ImageLoader.getInstance().displayImage(getItems().get(position).getIconImage(),
                holder.image, ImageLoaderHelper.defaultOptions(R.drawable.default_bg_pic));

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Assumes two columns with 20 px of total spacing. On a 1080 px wide screen each column is
        // (1080 - 20) / 2 = 530 px.
        final int columnWidth = (dm.widthPixels - 20) / 2;

        // With a 530 px column the height becomes 530 * 298 / 506 = 312 px after integer division.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
        // 高宽比设置为298/506
        params.height = columnWidth * 298 / 506;
        convertView.setLayoutParams(params);

        return convertView;
    }
}
