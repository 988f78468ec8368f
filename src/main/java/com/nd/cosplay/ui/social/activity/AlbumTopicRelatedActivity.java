/*
 * Shows the albums and artworks of the topic named by the AlbumPicInfo passed in, as two pager
 * tabs under a header image and a follow button. The constructor sets the layout and view ids the
 * base pager activity uses. onInitData stores the AlbumPicInfo, and createFragments, initViews and
 * requestTopicInfo all read it. When the user is logged in, initViews requests the TopicInfo, and
 * replies go to TopicResponseHandler. The follow button leads to handleFollowClick, which opens a
 * purchase screen, submits a buy or submits a follow. topicType 2 is passed with every request.
 */
package com.nd.cosplay.ui.social.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseViewPagerWithIndicatorActivity;
import com.nd.cosplay.ui.social.artwork.TopicAlbumListFragment;
import com.nd.cosplay.ui.social.artwork.TopicArtworkListFragment;
import com.nd.cosplay.ui.social.common.DisplayStyle;
import com.nd.cosplay.ui.social.common.LoadMoreListener;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicAttention;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuy;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;
import com.nd.cosplay.ui.topic.AttentionManager;
import com.nd.cosplay.ui.topic.TopicBuyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签相关页面
 * 显示当前标签下的相册
 * 显示当前标签下的作品
 */
public class AlbumTopicRelatedActivity extends BaseViewPagerWithIndicatorActivity {

	static final String TAG = AlbumTopicRelatedActivity.class.getSimpleName();

	static Gson gson = new GsonBuilder().create();

	// Search-specific
	private AlbumPicInfo albumPicInfo;
	TopicInfo topicInfo;
	private int topicType = 2;
	private DisplayStyle displayStyle = DisplayStyle.DISPLAY_STYLE_GRID;

	private Button followButton;

	public static void start(Context context, AlbumPicInfo albumPic) {
		Intent intent = new Intent(context, AlbumTopicRelatedActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("AlbumPicInfo", albumPic);
		context.startActivity(intent);
	}

	public AlbumTopicRelatedActivity() {
		this.layoutResId3 = R.layout.selectable_swipelayout_pager_layout;
		this.viewPagerId = R.id.selectable_swipelayout_pager;
		this.indicatorId = R.id.selectable_swipelayout_tab_container;
		this.layoutResId = R.layout.topic_selectable_swipelayout_pager_layout;
		this.titleResId = R.string.pageTitle_altopic_related;
		this.titleViewId = android.R.id.title;
	}

	/**
	 * Builds a one-element purchase list with consume type 1, serializes it to JSON, and routes
	 * the reply to the shared response handler.
	 */
	private void buyTopic(TopicInfo topic, Object sign) {
		List<TopicBuy> list = new ArrayList<TopicBuy>();
		TopicBuy buy = new TopicBuy();
		buy.setTopicId(topic.getId());
		buy.setCategoryId(topic.getCategoryId());
		buy.setConsumeType(1);
		list.add(buy);

		String json = gson.toJson(list);
		ApiClient.getInstance().buyTopicList(topicType, json, sign, requestCallback);
	}

	/**
	 * A status of 1 shows the "followed" text with the font-red background; any other value shows
	 * the follow text with the red background. The null check covers calls made before initViews
	 * finds the button.
	 */
	final void updateFollowButton(int followStatus) {
		if (followButton != null) {
			followButton.setText(followStatus == 1 ? R.string.activity_follow_done : R.string.activity_follow);
			followButton.setBackgroundResource(followStatus == 1 ? R.drawable.ripple_button_font_red
							: R.drawable.ripple_button_red);
		}
	}

	private void attentionTopic(TopicInfo topic, Object sign) {
		List<TopicAttention> list = new ArrayList<TopicAttention>();
		TopicAttention attention = new TopicAttention();
		attention.setCategoryId(topic.getCategoryId());
		attention.setTopicId(topic.getId());
		attention.setIsConfirm(0);
		list.add(attention);
		AttentionManager.getInstance().submitAttention(topicType, list, sign, requestCallback);
	}

	/**
	 * Posts the follow-status update to the UI thread, whichever thread calls it; getContext must
	 * be an Activity for the cast.
	 */
	final void refreshUi() {
		((Activity) getContext()).runOnUiThread(new FollowStatusRunnable(this));
	}

	private View.OnClickListener clickListener = new FollowClickListener(this);
	private JsonResponseCallback requestCallback = new TopicResponseHandler(this);

	@Override
	protected void onPageChanged(int position) {
		Log.d(TAG, "selected page:" + position);
		// Both bounds checks keep a page index beyond the titles or fragments lists from throwing.
		if (position < titles.size()) {
			EventLogger.onEvent(this, "AlbumRelatedPageSelected", titles.get(position));
		}

		ActionBar actionBar = getActionBar();
		// The action bar selection is synced only when it is in tabs mode.
		if (actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS) {
			actionBar.setSelectedNavigationItem(position);
		}
		if (position < fragments.size()) {

			this.currentPage = position;
			Fragment fragment = fragments.get(this.currentPage);
			// Switching to a page asks that page's fragment to load more if it implements
			// LoadMoreListener.
			if (fragment != null && fragment instanceof LoadMoreListener) {
				((LoadMoreListener) fragment).onLoadMore();
			}
		}
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();

		setAlbumPicInfo((AlbumPicInfo) bundle.getSerializable("AlbumPicInfo"));
	}

	public void setAlbumPicInfo(AlbumPicInfo albumPicInfo) {
		this.albumPicInfo = albumPicInfo;
	}

	public void setTopicInfo(TopicInfo topicInfo) {
		this.topicInfo = topicInfo;
	}

	/**
	 * Request for TopicInfo
	 * 
	 * @param sign
	 */
	void requestTopicInfo(Object sign) {
		ApiClient.getInstance().getTopicInfo(topicType, getAlbumPicInfo().getTopicId(),
						getAlbumPicInfo().getCategoryId(), sign, requestCallback);
	}

	/**
	 * With no TopicInfo, nothing happens. With isBuy 0 and a consume type other than 1, the
	 * purchase screen opens. Otherwise isFollow 0 submits a buy, and isFollow 1 submits a follow
	 * when step2 is true or only refreshes the UI when it is false.
	 */
	void handleFollowClick(boolean step2) {
		if (getTopicInfo() != null) {
			if ((getTopicInfo().getIsBuy() == 0) && (getTopicInfo().getConsumeType() != 1)) {
				// shoud buy.
				EventCenter.registerListener(13, buyCallback);
				TopicBuyActivity.launch(getContext(), topicType, getTopicInfo());

			} else {
				// shoud follow.
				if (getTopicInfo().getIsFollow() == 0) {
					buyTopic(getTopicInfo(), null);
				} else {
					if (step2) {
						attentionTopic(getTopicInfo(), null);
					} else {
						refreshUi();
					}

				}
			}
		}
	}

	EventListener buyCallback = new TopicBuyEventListener(this);

	@Override
	protected void initBackButton() {
		super.initBackButton();
	}

	@Override
	protected void initViews() {
		super.initViews();
		RetryImageView retryImageView = (RetryImageView) findViewById(R.id.selectable_swipelayout_tab_image);
		if (retryImageView != null) {
			retryImageView.setAutoFitHeight(false);
			// The header image shows the album's picture path at a fixed height.
			retryImageView.setData(getAlbumPicInfo().getPicPath());
		}

		followButton = (Button) findViewById(R.id.selectable_swipelayout_tab_follow);
		followButton.setOnClickListener(clickListener);

		// TopicInfo is requested only for a logged-in user; until it arrives, handleFollowClick
		// does nothing.
		if (UserSession.getInstance().isLoggedIn()) {
			requestTopicInfo(null);
		}
	}

	@Override
	protected void createFragments() {
		// Both fragments get the same AlbumPicInfo, and their order matches createTitles: albums
		// first, artworks second.
		TopicAlbumListFragment albumList = new TopicAlbumListFragment(getAlbumPicInfo());
		TopicArtworkListFragment artworkList = new TopicArtworkListFragment(getAlbumPicInfo());

		this.fragments.add(albumList);
		this.fragments.add(artworkList);
		currentPage = 0;
	}

	@Override
	protected void createTitles() {
		titles.add(getString(R.string.tab_all_album));
		titles.add(getString(R.string.tab_all_artwork));

	}

	@Override
	protected void onPause() {
		// Analytics pause and resume are paired with the activity's own lifecycle calls.
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}

	public TopicInfo getTopicInfo() {
		return topicInfo;
	}

	public AlbumPicInfo getAlbumPicInfo() {
		return albumPicInfo;
	}

}
