/*
 * Grid adapter that shows one artwork thumbnail per cell. Each picture is loaded through the
 * shared image loader, with a CDN suffix chosen by device type and a no-image placeholder. Each
 * cell's ImageView carries its position as a tag, so ArtworkThumbClickListener can open the full
 * artwork viewer at that index.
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
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

// 作品缩略图
public class ArtworkThumbAdapter extends ListDataAdapter<ArtworkInfo> {

    /**
     * Gives the click listener access to the item list and totalCount.
     */
    protected ArtworkThumbAdapter self = this;

    Context context;

    public ArtworkThumbAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_thumb_listitem, null);

            itemHolder = (ImageView) convertView.findViewById(R.id.image_thumb);
            // The listener is attached once per inflated cell; a recycled cell keeps it, and only
            // its position tag changes.
            itemHolder.setOnClickListener(new ArtworkThumbClickListener(this));

            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ImageView)convertView.getTag();
        }

        // Set on every bind, because a recycled cell may now show a different position.
        itemHolder.setTag(Integer.valueOf(position));

        String picUrl = self.getItem(position).getPicPath();

        picUrl = ImageUrlHelper.addCdnSuffix(picUrl, SystemStateUtils.isPhoneType(context));
        ImageLoader.getInstance().displayImage(picUrl, itemHolder, ImageLoaderHelper.defaultOptions(R.drawable.ic_social_noimage));

        return convertView;
    }
}
