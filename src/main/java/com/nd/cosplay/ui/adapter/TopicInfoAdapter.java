/*
 * Builds grid cells for a list of topics, each with a square thumbnail, a follow-state icon, a
 * failure label and a points title. getView inflates topic_item, finds the views, attaches
 * TopicInfoClickListener, and on each bind stores the position and holder on the clickable views
 * so the listener can find the TopicInfo again. Cell sizes are static, computed once by
 * TopicInfoLayoutListener from the screen width and applied to cells created afterwards. Taps on
 * the follow icon go through handleItemAction, which opens the buy screen or sends a buy or
 * attention request with the tapped view as extra.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicAttention;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuy;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;
import com.nd.cosplay.ui.topic.AttentionManager;
import com.nd.cosplay.ui.topic.TopicActionCallback;
import com.nd.cosplay.ui.topic.TopicBuyActivity;
import com.nd.cosplay.ui.topic.TopicPointsTextHelper;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoAdapter extends ListDataAdapter<TopicInfo> {
    static final String LOG_TAG;
    /**
     * Number of grid columns assumed when sizing cells; the usable width is divided by it.
     */
    static int columnCount = 3;
    /**
     * Static, so shared by all instances; once true, new cells are resized as soon as their views
     * are found.
     */
    static boolean sizeInitialized = false;
    static {
        LOG_TAG = TopicInfoAdapter.class.getSimpleName();
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
	TopicViewHolder2 holder;
	if (convertView == null) {
	    convertView = LayoutInflater.from(getContext()).inflate(R.layout.topic_item, null);
	    holder = new TopicViewHolder2(this);
	    initItemViews(holder, convertView);
	    setClickListeners(holder);
	    // The convertView's own position tag is set only at creation; the child views below get
	    // the current position on every bind.
	    convertView.setTag(Integer.valueOf(position));
	    convertView.setTag(R.id.holder, holder);
	} else {
	    holder = (TopicViewHolder2) convertView.getTag(R.id.holder);
	}
	if (convertView != null) {
	    bindItem(holder, getItem(position), position);
	    holder.thumbnailView.setTag(Integer.valueOf(position));
	    holder.thumbnailView.setTag(R.id.holder, holder);
	    holder.selectedIcon.setTag(Integer.valueOf(position));
	    holder.selectedIcon.setTag(R.id.holder, holder);
	    holder.failedView.setTag(Integer.valueOf(position));
	    holder.failedView.setTag(R.id.holder, holder);
	}
	return convertView;
    }
    
    /**
     * Expects a view whose default tag is an Integer position, as getView sets on the follow icon.
     * An item not bought and with a consume type other than 1 opens TopicBuyActivity. Otherwise an
     * item with isFollow 0 goes through requestBuy, and the rest go through requestAttention.
     * Example: isBuy 0, consumeType 1, isFollow 0 leads to requestBuy.
     */
    void handleItemAction(View v) {
	int position = ((Integer) v.getTag()).intValue();
	TopicInfo item = getItem(position);
	Log.d(LOG_TAG, "check position: " + position + " topicId:" + item.getId());

	if( !((item.getIsBuy() != 0) || (item.getConsumeType() == 1)) ){
	    TopicBuyActivity.launch(getContext(), requestType, item);
	} else if (item.getIsFollow() == 0) {
	    requestBuy(item, v);
        } else {
	    requestAttention(item, v);
	}
    }

    /**
     * Also used by the failure label to reload; passes no loading listener.
     */
    void loadImage(ImageView imageView, String iconUri) {
	String url = ImageUrlHelper.resolveCompressedUrl(getContext(), iconUri);
	ImageLoaderHelper.displayImage2(url, imageView, R.drawable.default_topic, null, null);
    }
    
    /**
     * Cell dimensions in pixels, written once by TopicInfoLayoutListener and read by resizeItem;
     * they stay 0 until that listener first runs.
     */
    static int itemImageSize = 0;
    static int labelHeight = 0;
    static int itemWidth = 0;
    static int itemTotalHeight = 0;
    
    Context context;

    protected Gson gson;
    int requestType;
    private View.OnClickListener itemClickListener;
    private ImageLoadingListener imageListener;
    public JsonResponseCallback responseListener;
    
    TopicActionCallback topicManager;
    LoadingAnimation animationFactory;

    /**
     * Fields first get placeholder values. Then requestType and topicManager take the arguments,
     * and a new LoadingAnimation replaces the null factory.
     */
    public TopicInfoAdapter(Context context, int requestType, TopicActionCallback topicManager) {
	this.gson = new GsonBuilder().create();
	this.requestType = 2;
	this.topicManager = null;
	this.animationFactory = null;
	this.itemClickListener = new TopicInfoClickListener(this);
	this.imageListener = new FollowCardImageListener(this);
	this.responseListener = new TopicFollowResponseHandler(this);
	setContext(context);
	this.requestType = requestType;
	this.topicManager = topicManager;
	this.animationFactory = new LoadingAnimation();
    }
    
    private void setClickListeners(TopicViewHolder2 holder) {
	holder.selectedIcon.setOnClickListener(this.itemClickListener);
	holder.failedView.setOnClickListener(this.itemClickListener);
    }

    void setFollowImage(TopicViewHolder2 holder, int isFollow) {
	if(isFollow != 0) {
	    holder.selectedIcon.setImageResource(R.drawable.ic_followed);
	} else {
	    holder.selectedIcon.setImageResource(R.drawable.ic_not_follow);
	}
	
    }
    
    private void initItemViews(TopicViewHolder2 holder, View convertView) {
	holder.containerLayout = (FrameLayout) convertView.findViewById(R.id.itemContainer);
	holder.thumbnailView = (ImageView) convertView.findViewById(R.id.thumbnailIV);
	holder.loadingView = (ImageView) convertView.findViewById(R.id.loadingIV);
	holder.failedView = (TextView) convertView.findViewById(R.id.failedTV);
	holder.selectedIcon = (ImageView) convertView.findViewById(R.id.checkIV);
	holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.infoLayout);
	holder.titleView = (TextView) convertView.findViewById(R.id.titleTV);
	// Cells inflated after the first layout are resized at once; the listener added below also
	// resizes each cell after its own first layout.
	if(sizeInitialized){
	    resizeItem(holder, convertView);
	}
	holder.thumbnailView.getViewTreeObserver().addOnGlobalLayoutListener(new TopicInfoLayoutListener(this, holder, convertView));
    }
    
    private void bindItem(TopicViewHolder2 holder, TopicInfo item, int position) {
	
	// 4 is INVISIBLE: default topics keep the icon's space but hide it and skip the follow image.
	// Others show it (0, VISIBLE) with the followed or not-followed drawable. The chosen
	// visibility is also stored under R.id.isSelect.
	int checkVisibility = 4;
	if (item.getIsDefault() == 0) {
	    setFollowImage(holder, item.getIsFollow());
	    checkVisibility = 0;
	}
	holder.selectedIcon.setVisibility(checkVisibility);
	holder.selectedIcon.setTag(R.id.isSelect, Integer.valueOf(checkVisibility));
	loadImage(holder.thumbnailView, item.getIconSrc());
	TopicPointsTextHelper.setPointsText(this.context, holder.titleView, item.getCashCreditsNum(), item.getCreditsNum());
    }

    private void requestBuy(TopicInfo item, Object extra) {
	// Sends a one-element JSON array with consume type 1; the response reaches responseListener
	// with the tapped view as extra.
	List<TopicBuy> requestData = new ArrayList<TopicBuy>();
	TopicBuy data = new TopicBuy();
	data.setTopicId(item.getId());
	data.setCategoryId(item.getCategoryId());
	data.setConsumeType(1);
	requestData.add(data);
	String requestJson = this.gson.toJson(requestData);
	ApiClient.getInstance().buyTopicList(this.requestType, requestJson, extra, this.responseListener);
    }

    void resizeItem(TopicViewHolder2 holder, View itemView) {
	Log.d(LOG_TAG, "Resize list item:" + itemImageSize);
	resizeView(holder.infoLayout, itemImageSize, labelHeight);
	resizeView(holder.containerLayout, itemImageSize, itemImageSize);
	resizeView(holder.thumbnailView, itemImageSize, itemImageSize);
	resizeView(itemView, itemWidth, itemTotalHeight);

	holder.thumbnailView.invalidate();
	itemView.invalidate();
    }
    /**
     * The first size is the width and the second the height; views without LayoutParams are left
     * unchanged.
     */
    private void resizeView(View view, int androidSize, int androidSize2) {
	ViewGroup.LayoutParams params = view.getLayoutParams();
	if(params != null){
	    params.height = androidSize2;
	    params.width = androidSize;
	    view.setLayoutParams(params);
	}
	
    }
    
    /**
     * Submits one TopicAttention with isConfirm 0 through AttentionManager, using the same request
     * type, extra and callback as requestBuy.
     */
    private void requestAttention(TopicInfo item, Object extra) {
	List<TopicAttention> requestData = new ArrayList<TopicAttention>();
	TopicAttention data = new TopicAttention();
	data.setCategoryId(item.getCategoryId());
	data.setTopicId(item.getId());
	data.setIsConfirm(0);
	requestData.add(data);
	AttentionManager.getInstance().submitAttention(this.requestType, requestData, extra, this.responseListener);
    }

    public Context getContext() {
	return this.context;
    }

    public void setContext(Context context) {
	this.context = context;
    }
}
