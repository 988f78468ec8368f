/*
 * Switches a topic grid cell between its loading, loaded and failed looks as the image loader
 * reports on the thumbnail. The cell's TopicItemHolder is found through R.id.tag_holder, and views
 * without one are ignored. While loading, checkIcon shows and the overlays are hidden. On failure,
 * titleText shows instead, and a tap on it reloads the image.
 */
package com.nd.cosplay.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.cosplay.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TopicItemImageListener implements ImageLoadingListener {
	final TopicCategoryBaseAdapter adapter;
	TopicItemImageListener(TopicCategoryBaseAdapter a) {
		    adapter = a;
  }
  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
  @Override
  public void onLoadingComplete(String imageUri, View view,
          Bitmap loadedImage) {
	  TopicItemHolder holder = (TopicItemHolder) view.getTag(R.id.tag_holder);
	  if (holder != null) {
		  holder.checkIcon.setVisibility(View.GONE);
		  holder.titleText.setVisibility(View.GONE);
		  holder.thumbnail.setVisibility(View.VISIBLE);

		  // 恢复选择覆盖
		  Integer visible = (Integer) holder.selectIcon.getTag(R.id.tag_orgvisible);
		  if (visible != null)
			  holder.selectIcon.setVisibility(visible);
		  else
			  holder.selectIcon.setVisibility(View.VISIBLE);
	
		  visible = (Integer) holder.priceText.getTag(R.id.tag_orgvisible);
		  if( visible != null )
			  holder.priceText.setVisibility(visible);
		  else
			  holder.priceText.setVisibility(View.GONE);

		  visible = (Integer) holder.localIcon.getTag(R.id.tag_orgvisible);
		  if( visible != null )
			  holder.localIcon.setVisibility(visible);
		  else
			  holder.localIcon.setVisibility(View.GONE);
	  }
  }
  @Override
  public void onLoadingFailed(String imageUri, View view,
          FailReason failReason) {
	  TopicItemHolder holder = (TopicItemHolder) view.getTag(R.id.tag_holder);
	  if (holder != null) {
		  holder.checkIcon.setVisibility(View.GONE);
		  holder.titleText.setVisibility(View.VISIBLE);
		  holder.thumbnail.setVisibility(View.INVISIBLE);
		  // Overlays become INVISIBLE rather than GONE, so the cell keeps its layout while the
		  // title text shows.
		  holder.selectIcon.setVisibility(View.INVISIBLE);
		  holder.localIcon.setVisibility(View.INVISIBLE);
		  holder.priceText.setVisibility(View.INVISIBLE);
	  }
  }
  @Override
  public void onLoadingStarted(String imageUri, View view) {
	  TopicItemHolder holder = (TopicItemHolder) view.getTag(R.id.tag_holder);
	  if (holder != null) {
		  holder.thumbnail.setVisibility(View.INVISIBLE);
		  holder.selectIcon.setVisibility(View.INVISIBLE);
		  holder.localIcon.setVisibility(View.INVISIBLE);
		  holder.checkIcon.setVisibility(View.VISIBLE);
		  holder.titleText.setVisibility(View.GONE);
		  holder.priceText.setVisibility(View.INVISIBLE);
	  }
  }
}
