/*
 * Reloads a topic cell's image when its error text is tapped. The row position, slot offset and
 * holder come from tags set by the adapter. The topic sits at the row's item index plus the
 * offset, so item index 3 and offset 2 give topic 5. Topics with a local copy reload their local
 * thumbnail, and the others reload their network icon.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryGroup;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

class ThumbClickListener implements View.OnClickListener {
    final TopicCategoryAdapter2 adapter;

    ThumbClickListener(TopicCategoryAdapter2 manager) {
        super();
        this.adapter = manager;
    }

    @Override
    public void onClick(View v) {
        BannerViewHolder holder = (BannerViewHolder) v
                .getTag(R.id.layout_tag_holder);
        int groupPosition = ((Integer) v.getTag()).intValue();
        int imagePosition = ((Integer) v.getTag(R.id.layout_tag_offset))
                .intValue();
        TopicCategoryGroup group = adapter
                .getGroup(groupPosition);
        TopicCategoryTopic topic = group.getTopicCategory().getTopicList()
                .get(imagePosition + group.getItemIndex());
        if (topic.getHasLocal() == 1) {
            adapter.loadLocalImage(holder.image,
                    topic.getLocalThumb());
        } else {
            adapter.loadNetworkImage(holder.image,
                    topic.getIconSrc());
        }
    }
}
