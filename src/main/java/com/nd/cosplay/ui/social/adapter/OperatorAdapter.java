/*
 * Fills a grid with avatar images of AttentionDynamicToOpers entries, each loaded from the entry's
 * icon path with a default head drawable as placeholder. Tapping an avatar goes through
 * OperatorClickListener, which reads the position tag on the image view and opens that entry's
 * user home.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicToOpers;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OperatorAdapter extends ListDataAdapter<AttentionDynamicToOpers> {

    Context context;
    protected OperatorAdapter self = this;

    public OperatorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.flow_grid_item, null);

            imageView = (ImageView) convertView.findViewById(R.id.flow_item_image);
            imageView.setOnClickListener(new OperatorClickListener(this));

            // The cell's tag caches its image view for recycling, which leaves the image view's
            // own tag free for the position set on each bind.
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }

        imageView.setTag(position);

        String templateSrc = getItem(position).getIconPath();
        ImageLoader.getInstance()
                .displayImage(templateSrc, imageView,
                        ImageLoaderHelper.defaultOptions(R.drawable.ic_head_default_od));

        return convertView;
    }
}
