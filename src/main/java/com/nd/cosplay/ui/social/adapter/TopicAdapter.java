/*
 * Shows topic icons in a grid, each loaded from the topic's icon path after addCdnSuffixMixed
 * adjusts it for the device type reported by SystemStateUtils, with a transparent placeholder. The
 * mode given at construction is read by TopicClickListener to decide what a tap does, and each
 * image view carries its position as a tag for that listener.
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
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInformation;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicAdapter extends ListDataAdapter<TopicInformation> {

    Context context;
    protected TopicAdapter self = this;
    int mode;

    public TopicAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_grid_item, null);

            imageView = (ImageView) convertView.findViewById(R.id.topic_item_image);
            imageView.setOnClickListener(new TopicClickListener(this));

            // Recycled cells fetch the image view from this tag; the image view's own tag is
            // rewritten with the position on every bind below.
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }

        imageView.setTag(position);

        String templateSrc = self.getItem(position).getIconSrc();

        String newSrc = ImageUrlHelper.addCdnSuffixMixed(templateSrc, SystemStateUtils.isPhoneType(context));

        ImageLoader.getInstance()
                .displayImage(newSrc, imageView,
                        ImageLoaderHelper.defaultOptions(R.drawable.bg_transparent_fudge));

        return convertView;
    }
}
