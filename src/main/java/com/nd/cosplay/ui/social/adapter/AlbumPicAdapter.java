/*
 * Builds the grid cells for album thumbnails, where each cell is an inflated image view whose
 * picture path gets a CDN suffix chosen by device type and is loaded through ImageLoader with a
 * transparent placeholder. Taps on a cell go through AlbumPicClickListener, which reads the
 * position stored on the image view and asks the base adapter to show that picture.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 相册小图 列表适配器
 */
public class AlbumPicAdapter extends AlbumPicBaseAdapter {

    protected AlbumPicAdapter self = this;

    public AlbumPicAdapter(Context context, int columnCount, AlbumDisplayCallback listener, Displayable clickListener) {
        super(context, columnCount, listener, clickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.topic_grid_item, null);

            imageView = (ImageView) convertView.findViewById(R.id.topic_item_image);
            imageView.setOnClickListener(new AlbumPicClickListener(this));

            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }

        // Set on every bind, not only on inflate, so a recycled cell reports its new position to
        // the click listener.
        imageView.setTag(position);

        String templateSrc = self.getItem(position).getPicPath();

        String newSrc = ImageUrlHelper.addCdnSuffix(templateSrc, SystemStateUtils.isPhoneType(getContext()));
        ImageLoader.getInstance()
                .displayImage(newSrc, imageView,
                        ImageLoaderHelper.defaultOptions(R.drawable.bg_transparent_fudge));

        return convertView;
    }
}
