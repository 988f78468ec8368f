/*
 * Builds rows of a category list, each with a title, a header image, up to three topic icons and
 * an arrow. getView inflates topic_category_row once per recycled view, stores a
 * TopicCategoryViewHolder under the R.id.holder tag, finds the child views and wires the shared
 * listeners; bindHolder then resets every slot and fills those backed by topics. The default tag
 * holds the TopicCategory and R.id.holder the holder, and the listener classes read both back. The
 * listeners reach the Gson, Context and animation factory directly as package fields.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.topic.TopicActionCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class TopicCategoryListAdapter extends ListDataAdapter<TopicCategory> {

	/**
	 * Holder of the row most recently handled by getView; reassigned on every call.
	 */
	private TopicCategoryViewHolder currentHolder = null;
	LoadingAnimation animationFactory = new LoadingAnimation();
	protected Gson gson = new GsonBuilder().create();
	private TopicActionCallback topicManager = null;
	/**
	 * Callback meant for API requests from this list; CategoryResponseHandler casts each request's
	 * extra object to TopicCategory.
	 */
	protected JsonResponseCallback responseListener = new CategoryResponseHandler(this);
	/**
	 * One instance of each listener serves all rows; they tell rows apart only by the clicked
	 * view's tags.
	 */
	private View.OnClickListener categoryClickListener = new TopicCategoryClickListener(this);
	private View.OnClickListener topicManagerClickListener = new TopicManagerClickListener(this);
	private View.OnClickListener itemClickListener = new TopicCategoryItemClickListener(this);
	ImageLoadingListener imageLoadingListener = new TopicCategoryImageListener(this);
	Context context;
	private ListView listView;
	
	public TopicCategoryListAdapter(Context context, ListView listView, TopicActionCallback manager){
		this.context = context;
		this.listView = listView;
		this.topicManager = manager;
	}
	
	/**
	 * Expects a view inflated from topic_category_row; each cast fails if an id belongs to a
	 * different widget type.
	 */
	protected void initViews(View convertView, TopicCategoryViewHolder holder){
		holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
		holder.headerImage = (ImageView) convertView.findViewById(R.id.headerImage);
		holder.firstImage = (ImageView) convertView.findViewById(R.id.firstImage);
		holder.firstLoadingView = (ImageView) convertView.findViewById(R.id.firstLoadingView);
		holder.firstLabel = (TextView) convertView.findViewById(R.id.firstLabel);
		holder.secondImage = (ImageView) convertView.findViewById(R.id.secondImage);
		holder.secondLoadingView = (ImageView) convertView.findViewById(R.id.secondLoadingView);
		holder.secondLabel = (TextView) convertView.findViewById(R.id.secondLabel);
		holder.thirdImage = (ImageView) convertView.findViewById(R.id.thirdImage);
		holder.thirdLoadingView = (ImageView) convertView.findViewById(R.id.thirdLoadingView);
		holder.thirdLabel = (TextView) convertView.findViewById(R.id.thirdLabel);
		holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrowImage);
	}

	/**
	 * Header taps go to the category callback, arrow and icon taps open the topic manager, and
	 * failure-label taps reload the matching icon.
	 */
	protected void setListeners(TopicCategoryViewHolder holder){
		holder.headerImage.setOnClickListener(categoryClickListener);
		holder.arrowImage.setOnClickListener(topicManagerClickListener);
		holder.firstImage.setOnClickListener(topicManagerClickListener);
		holder.secondImage.setOnClickListener(topicManagerClickListener);
		holder.thirdImage.setOnClickListener(topicManagerClickListener);
		holder.firstLabel.setOnClickListener(itemClickListener);
		holder.secondLabel.setOnClickListener(itemClickListener);
		holder.thirdLabel.setOnClickListener(itemClickListener);
	}
	
	
	/**
	 * Resets the recycled row fully before binding, so nothing from the previous category shows.
	 * For each slot it clears the R.id.holder tag, cancels any pending load on the image, shows
	 * the default icon, and hides the spinner and label. With the holder tag cleared, a late
	 * callback for the old image is ignored by TopicCategoryImageListener. cancelDisplayTask stops
	 * the old load from drawing into the view.
	 */
	protected void bindHolder(final TopicCategoryViewHolder holder, final TopicCategory item){
		holder.titleText.setText(item.getName());
		holder.headerImage.setTag(item);
		holder.firstImage.setTag(item);
		holder.firstImage.setTag(R.id.holder, null);
		holder.firstImage.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().cancelDisplayTask(holder.firstImage);
		holder.firstImage.setImageResource(R.drawable.default_topic);
		holder.firstLoadingView.setTag(null);
		holder.firstLoadingView.setTag(R.id.holder, null);
		holder.firstLoadingView.setVisibility(View.GONE);
		holder.firstLabel.setTag(null);
		holder.firstLabel.setTag(R.id.holder, null);
		holder.firstLabel.setVisibility(View.GONE);
		holder.secondImage.setTag(item);
		holder.secondImage.setTag(R.id.holder, null);
		holder.secondImage.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().cancelDisplayTask(holder.secondImage);
		holder.secondImage.setImageResource(R.drawable.default_topic);
		holder.secondLoadingView.setTag(null);
		holder.secondLoadingView.setTag(R.id.holder, null);
		holder.secondLoadingView.setVisibility(View.GONE);
		holder.secondLabel.setTag(null);
		holder.secondLabel.setTag(R.id.holder, null);
		holder.secondLabel.setVisibility(View.GONE);
		holder.thirdImage.setTag(item);
		holder.thirdImage.setTag(R.id.holder, null);
		holder.thirdImage.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().cancelDisplayTask(holder.thirdImage);
		holder.thirdImage.setImageResource(R.drawable.default_topic);
		holder.thirdLoadingView.setTag(null);
		holder.thirdLoadingView.setTag(R.id.holder, null);
		holder.thirdLoadingView.setVisibility(View.GONE);
		holder.thirdLabel.setTag(null);
		holder.thirdLabel.setTag(R.id.holder, null);
		holder.thirdLabel.setVisibility(View.GONE);
		
		// Example: a category with two topics fills slots one and two. The third keeps the default
		// icon and a null holder tag, so image callbacks skip it and its label has no item. Its
		// image still carries the category tag, so a tap on it opens the topic manager.
		int topicCount = item.getTopicList().size();
		TopicCategoryTopic topicData;
		// The holder tags are set before displayImage2 so the loading callbacks for this slot can
		// find the holder.
		if(topicCount > 0){
    		holder.firstImage.setTag(R.id.holder, holder);
    		holder.firstLoadingView.setTag(item);
    		holder.firstLoadingView.setTag(R.id.holder, holder);
    		holder.firstLabel.setTag(item);
    		holder.firstLabel.setTag(R.id.holder, holder);
    		topicData = item.getTopicList().get(0);
    		String iconUrl = ImageUrlHelper.resolveCompressedUrl(context, topicData.getIconSrc());
    		ImageLoaderHelper.displayImage2(iconUrl, holder.firstImage, R.drawable.default_topic, imageLoadingListener, null);
    		
		}
		if(topicCount > 1){
    		holder.secondImage.setTag(R.id.holder, holder);
    		holder.secondLoadingView.setTag(item);
    		holder.secondLoadingView.setTag(R.id.holder, holder);
    		holder.secondLabel.setTag(item);
    		holder.secondLabel.setTag(R.id.holder, holder);
    		topicData = item.getTopicList().get(1);
    		String iconUrl = ImageUrlHelper.resolveCompressedUrl(context, topicData.getIconSrc());
    		ImageLoaderHelper.displayImage2(iconUrl, holder.secondImage, R.drawable.default_topic, imageLoadingListener, null);
		}
		if(topicCount > 2){
    		holder.thirdImage.setTag(R.id.holder, holder);
    		holder.thirdLoadingView.setTag(item);
    		holder.thirdLoadingView.setTag(R.id.holder, holder);
    		holder.thirdLabel.setTag(item);
    		holder.thirdLabel.setTag(R.id.holder, holder);
    		topicData = item.getTopicList().get(2);
    		String iconUrl = ImageUrlHelper.resolveCompressedUrl(context, topicData.getIconSrc());
    		ImageLoaderHelper.displayImage2(iconUrl, holder.thirdImage, R.drawable.default_topic, imageLoadingListener, null);
		}
		holder.arrowImage.setTag(item);
	}

	/**
	 * Does nothing here; it is protected so a subclass can supply the header-tap behaviour reached
	 * from TopicCategoryClickListener and TopicCategoryLoginCallback.
	 */
	protected void onCategoryClick(TopicCategory item){
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.topic_category_row, null);
			currentHolder = new TopicCategoryViewHolder(this);
			convertView.setTag(R.id.holder, currentHolder);
			initViews(convertView, currentHolder);
			setListeners(currentHolder);
		} else {
			currentHolder = (TopicCategoryViewHolder) convertView.getTag(R.id.holder);
		}
		
		if(convertView != null){
			TopicCategory item = getItem(position);
			// The row's default tag gets the current category on every bind, while R.id.holder
			// keeps the holder set when the view was created.
			convertView.setTag(item);
			bindHolder(currentHolder, item);
		}
	    return convertView;  
	}

}
