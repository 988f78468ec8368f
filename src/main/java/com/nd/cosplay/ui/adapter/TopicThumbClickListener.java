/*
 * Reloads a cell's image when its title text, shown after a failed load, is tapped. Local topics
 * reload the local thumbnail and others reload the remote icon, both through the adapter's shared
 * image listener.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

class TopicThumbClickListener implements View.OnClickListener {
	final	TopicCategoryBaseAdapter	adapter;
	TopicThumbClickListener(TopicCategoryBaseAdapter a) {
		this.adapter = a;
	}
	
	public void onClick(View v) {
		TopicItemHolder holder = (TopicItemHolder) v
				.getTag(R.id.tag_holder);

		int position = ((Integer) v.getTag()).intValue();

		// 重新加载图像
		TopicCategoryTopic t = adapter.getItem(position);
		if (t.getHasLocal() == 1) {
			adapter.loadLocalThumb(holder.thumbnail, t.getLocalThumb());
		} else {
			adapter.loadIconImage(holder.thumbnail, t.getIconSrc());
		}
	}
}
