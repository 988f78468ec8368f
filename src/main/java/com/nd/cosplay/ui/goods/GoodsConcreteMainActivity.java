/*
 * Shows one goods item's detail page: an album pager, name, price or price range, description,
 * stock line, DIY badge and a preview of the first comment. The launch helpers put the item id and
 * optional region, size type, DIY data, hidden-button choice and back-to-list flag into intent
 * extras. initViews reads them back and keeps the field defaults for any absent key. The static
 * source value set by the launchers decides whether the page shows an empty notice or asks for
 * details in onReady. The parse methods fill goodsInfo and comments, and bindGoodsData reads both
 * to fill the views, so both must be set before it runs.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.DateUtils;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.CustomAutoScrollViewPager;
import com.nd.cosplay.ui.goods.adapter.GoodsConcreteMainAlbumPageAdapter;
import com.nd.cosplay.ui.goods.cart.GoodsCartActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.DescSimplePic;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsComment;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCommentListData;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteData;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;
import com.viewpagerindicator.IconPageIndicator;

import java.lang.reflect.Type;
import java.util.List;

public class GoodsConcreteMainActivity extends BaseActivity {

	/**
	 * One static Gson shared by both parse methods and by every instance of this class.
	 */
	protected static Gson gson = new GsonBuilder().create();
	GoodsConcreteMainAlbumPageAdapter albumAdapter;

	long goodsId;
	/**
	 * -1 means no region was given; launchWithOptions then leaves the key out and initViews keeps
	 * this value.
	 */
	long regionId = -1;
	/**
	 * 1 stays in place when the intent has no SizeType, which happens when the launcher was given
	 * -1.
	 */
	private long sizeType = 1;
	String diyData = null;
	/**
	 * Passed unchanged to every album page that bindGoodsData creates.
	 */
	GoodsTypeSource buttonToHide = GoodsTypeSource.NONE;
	/**
	 * When true, the back key also brings the goods list task forward after finishing this page.
	 */
	boolean backToActivityFlag = false;
	/**
	 * Null until parseGoodsDetail succeeds; bindGoodsData reads it without a null check, so it
	 * must be set first.
	 */
	GoodsConcreteInfo goodsInfo = null;
	/**
	 * Null until parseComments succeeds; bindGoodsData calls size() on it, so it must be set
	 * before binding.
	 */
	private List<GoodsComment> comments;
	/**
	 * Static, so the value from the latest launch call applies to whichever instance reads it; 0
	 * shows the empty notice and skips the detail request.
	 */
	private static int source;

	private View emptyLayout;        // 商品不存在时信息层
	private TextView emptyText;        // 商品不存在时信息文字

	// ----------------------界面单元----------------------
 /* ----------标题栏---------- */
	private ActionBar actionBar;
	private ImageButton backButton;

	/* ----------基本信息---------- */
	private View contentLayout;        // 基本信息层
	private ScrollView scrollView;    // 滚动层
	CustomAutoScrollViewPager albumPager;    // 顶部图集
	private IconPageIndicator pageIndicator;    // 图集指示器
	private TextView nameText;            // 商品名称
	private TextView priceText;            // 商品价格
	private TextView descText;            // 商品描述
	private ImageView diyIcon;            // 是否DIY 图标

	/* ----------联系客服---------- */
	private View contactLayout;        // 联系客服层
	private View serviceLayout;        // "详细参数"和"更多关联商品"层
	private View commentLayout;        // 评论预览层
	private TextView commentNickText;    // 评论人昵称	
	private TextView commentTimeText;    // 评论时间
	private TextView commentContentText;    // 评论内容
	private TextView stockText;        // 货位信息
	private TextView commentMoreView;    // 评论查看更多按钮

	/* ----------按钮、动作---------- */
	private Button buyButton;
	private Button addToCartButton;
	private ImageView shareButton;
	private ImageView favoriteButton;

	private View favoriteLayout;
	private View shareLayout;

	/**
	 * Both callbacks are created with the activity, so every request this instance makes reports
	 * to the same two listener objects.
	 */
	protected JsonResponseCallback detailCallback = new GoodsConcreteMainInfoResponseListener(this);
	protected JsonResponseCallback commentCallback = new GoodsConcreteMainResponseListener(this);

	/**
	 * Only the id goes into the intent, so the page keeps regionId -1, sizeType 1, diyData null,
	 * buttonToHide NONE and a false back flag.
	 */
	public static void launch(final Context context, final long goodsId, final int source) {
		final Intent intent = new Intent(context,
				GoodsConcreteMainActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putLong("GoodsId", goodsId);
		intent.putExtras(bundle);
		context.startActivity(intent);
		GoodsConcreteMainActivity.source = source;
	}

	/**
	 * Each optional value is stored only when it differs from its unset marker. For example,
	 * regionId -1 and sizeType -1 leave both keys out, so the page uses -1 and 1.
	 */
	public static void launchWithOptions(final Context context, final long goodsId, final int source, final long regionId, final long sizeType,
	                                     final String diyData, final GoodsTypeSource buttonToHide, boolean backToActivityFlag) {
		final Intent intent = new Intent(context,
				GoodsConcreteMainActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putLong("GoodsId", goodsId);
		if (regionId > -1)
			bundle.putLong("RegionId", regionId);
		if (sizeType != -1)
			bundle.putLong("SizeType", sizeType);
		if (diyData != null)
			bundle.putString("DIYData", diyData);
		if (buttonToHide != null)
			bundle.putSerializable("ButtonToHide", buttonToHide);
		bundle.putBoolean("BackToActivityFlag", backToActivityFlag);
		intent.putExtras(bundle);
		GoodsConcreteMainActivity.source = source;
		context.startActivity(intent);
	}

	private void initActionBarView() {
		final View actionBarView = this.getLayoutInflater().inflate(R.layout
				.goods_concrete_main_actionbar, null);
		final ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT, Gravity.CENTER);
		actionBar.setCustomView(actionBarView, params);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		// The custom layout must contain a TextView with the platform title id, because setText is
		// called on the lookup result directly.
		final TextView actionBarText = (TextView) actionBarView
				.findViewById(android.R.id.title);
		actionBarText.setText(R.string.cosplay_goods_goods_detail);
	}

	/**
	 * Does nothing when no goods list instance is recorded or its task id is -1; otherwise moves
	 * that task in front of the others.
	 */
	final void bringGoodsListToFront() {
		if (GoodsListActivity.instance != null) {
			final int taskId = GoodsListActivity.instance.getTaskId();
			final ActivityManager am = (ActivityManager) this
					.getSystemService(Context.ACTIVITY_SERVICE);
			if (taskId != -1)
				am.moveTaskToFront(taskId, 0);
		}
	}

	/**
	 * Clears up-navigation, tabs and non-standard modes before installing the custom view, which
	 * initBackButton later searches for the back button.
	 */
	public void resetActionBar() {
		if (actionBar == null) {
			return;
		}
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.removeAllTabs();

		initActionBarView();
	}

	/**
	 * Requests details for the current goodsId; trackedData is passed along with the request, and
	 * the reply goes to detailCallback.
	 */
	protected void requestDetail(int reason, Object trackedData) {
		ApiClient.getInstance().getGoodsInfo(goodsId, trackedData, detailCallback);
	}

	public void onDataLoadFailed(int reason, String text,
	                             Object trackedData) {
		// Logs and shows a toast only when a message is given; with a null text the failure is
		// silent.
		if (text != null) {
			Log.d("GoodsConcreteMainActivity", "dataLoadFailed:" + reason + " - " + text);
			ToastUtils.show(this, text);
		}
	}

	/**
	 * 将商品数据绑定到页面上
	 */
	public void bindGoodsData(Object trackedData) {
		// Rebuilds the album from scratch: one page per description picture at its index, then one
		// trailing page with null data that shows the empty icon. For example, three pictures give
		// pages 0 to 2 plus an empty page 3.
		albumAdapter.clearFragments();
		DescSimplePic pic;
		int i = 0;
		for (int c = goodsInfo.getDescSimplePic().size(); i < c; i++) {
			pic = goodsInfo.getDescSimplePic().get(i);
			albumAdapter.addAlbumFragment(goodsInfo, pic, regionId, diyData, i, buttonToHide);
		}
		albumAdapter.addAlbumFragment(null, null, -1, "", i, buttonToHide);
		albumAdapter.notifyDataSetChanged();
		// The indicator is bound again after the adapter changes, so its icon count matches the
		// new number of pages.
		pageIndicator.setViewPager(albumPager);
		pageIndicator.notifyDataSetChanged();

		nameText.setText(goodsInfo.getName());
		// Equal bounds show one price, as 12.5 and 12.5 give "￥12.50"; otherwise a range is shown,
		// as 12.5 and 20 give "￥12.50-20.00".
		if (Float.compare(goodsInfo.getMarketPrice(), goodsInfo.getMaxMarketPrice()) == 0) {
			priceText.setText(String.format("￥%.2f", goodsInfo.getMarketPrice()));
		} else {
			priceText.setText(String.format("￥%.2f-%.2f", goodsInfo.getMarketPrice(), goodsInfo.getMaxMarketPrice()));
		}
		descText.setText(goodsInfo.getDesc());

		// The stock string resource is a format pattern that the stock description is inserted
		// into.
		String stockDesc = String.format(getContext().getString(R.string.cosplay_goods_stock_info), goodsInfo.getStockDataDesc());
		stockText.setText(stockDesc);

		if (goodsInfo.getIsDIY() == 1)
			diyIcon.setVisibility(View.VISIBLE);
		else
			diyIcon.setVisibility(View.GONE);

		// Only the first comment in the list is previewed; an empty list hides both the preview
		// and the "more" link.
		if (comments.size() > 0) {
			final GoodsComment comment = comments.get(0);
			commentNickText.setText(comment.getNickName());
			// Converts a server time in yyyy-MM-dd HH:mm:ss to a date-only Chinese year-month-day
			// text.
			commentTimeText.setText(DateUtils.reformatDate(
					comment.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月dd日"));
			commentContentText.setText(comment.getContent());
			commentLayout.setVisibility(View.VISIBLE);
			commentMoreView.setVisibility(View.VISIBLE);
		} else {
			commentLayout.setVisibility(View.GONE);
			commentMoreView.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces goodsInfo only when Gson yields a response object with a data block. A false return leaves the
	 * previous goodsInfo in place.
	 */
	protected boolean parseGoodsDetail(JsonObject object) {
		final Type listType = new GoodsConcreteDataToken(this).getType();
		final GoodsConcreteData response = gson.fromJson(object, listType);
		if (response == null || response.getData() == null) {
			return false;
		}
		goodsInfo = response.getData();

		return true;
	}

	/**
	 * Uses its own listener rather than commentCallback; onActivityResult calls it after a
	 * successful 10005 result.
	 */
	public void loadComments() {
		ApiClient.getInstance().getClientParameters(new GoodsConcreteMainQqResponseListener(this));
	}

	/**
	 * Sends goodsId with two fixed arguments of 1; the reply goes to commentCallback.
	 */
	protected void requestComments(int reason, Object trackedData) {
		ApiClient.getInstance().getGoodsDiyCategories(goodsId, 1, 1,
				trackedData, commentCallback);
	}

	/**
	 * A null reply or data block returns false and keeps the old list, which stays null if no
	 * earlier parse succeeded.
	 */
	protected boolean parseComments(JsonObject object) {
		final Type listType = new GoodsConcreteMainCommentListToken(this).getType();
		final GoodsCommentListData response = gson.fromJson(object, listType);
		if (response == null || response.getData() == null) {
			return false;
		}

		comments = response.getData().getDataList();
		return true;
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.goods_concrete_main_activity);

	}

	@Override
	@SuppressWarnings("deprecation")
	protected void initViews() {
		// The extras must exist, because the next line reads from them directly; both launchers
		// always add GoodsId.
		Bundle bundle = getIntent().getExtras();
		goodsId = bundle.getLong("GoodsId");
		if (bundle.containsKey("RegionId"))
			regionId = bundle.getLong("RegionId");
		if (bundle.containsKey("SizeType"))
			sizeType = bundle.getLong("SizeType");
		if (bundle.containsKey("DIYData"))
			diyData = bundle.getString("DIYData");
		if (bundle.containsKey("ButtonToHide"))
			buttonToHide = (GoodsTypeSource) bundle.getSerializable("ButtonToHide");
		// getBoolean gives false when the key is missing, as it is with launch.
		backToActivityFlag = bundle.getBoolean("BackToActivityFlag");

		/* Action Bar	*/
		actionBar = getActionBar();
		if (actionBar != null) {
			resetActionBar();
			actionBar.show();
		}

		scrollView = (ScrollView) this
				.findViewById(R.id.cosplay_goods_main_scroll);
		contentLayout = findViewById(R.id.cosplay_goods_main_content);
		emptyLayout = findViewById(R.id.goods_cross_url_empty_layout);
		emptyText = (TextView) findViewById(R.id.goods_cross_url_empty_text);
		albumPager = (CustomAutoScrollViewPager) findViewById(R.id.cosplay_goods_main_albumpager);
		pageIndicator = (IconPageIndicator) findViewById(R.id.cosplay_goods_main_albumindicator);

		nameText = (TextView) findViewById(R.id.cosplay_goods_name);
		priceText = (TextView) findViewById(R.id.cosplay_goods_main_price);

		descText = (TextView) findViewById(R.id.cosplay_goods_main_desc);

		contactLayout = findViewById(R.id.cosplay_goods_main_contactlayout);

		serviceLayout = findViewById(R.id.cosplay_goods_main_servicelayout);

		commentLayout = findViewById(R.id.cosplay_goods_main_commentlayout);
		commentNickText = (TextView) findViewById(R.id.cosplay_goods_main_comment_nick);
		commentTimeText = (TextView) findViewById(R.id.cosplay_goods_main_comment_time);
		commentContentText = (TextView) findViewById(R.id.cosplay_goods_main_comment_content);
		stockText = (TextView) findViewById(R.id.cosplay_goods_main_stockinfotext);
		commentMoreView = (TextView) findViewById(R.id.cosplay_goods_main_commentmoretext);
		buyButton = (Button) findViewById(R.id.cosplay_goods_main_addtocart);
		addToCartButton = (Button) findViewById(R.id.cosplay_goods_main_addtocart_button);

		favoriteLayout = findViewById(R.id.cosplay_goods_main_fav_layout);
		shareLayout = findViewById(R.id.cosplay_goods_main_share_layout);
		shareButton = (ImageView) findViewById(R.id.cosplay_goods_main_share_button);
		favoriteButton = (ImageView) findViewById(R.id.cosplay_goods_main_fav_button);

		diyIcon = (ImageView) findViewById(R.id.cosplay_goods_name_diy);

		albumAdapter = new GoodsConcreteMainAlbumPageAdapter(
				super.getSupportFragmentManager());

		pageIndicator.setOnPageChangeListener(new GoodsDetailPageChangeListener(this));

		albumPager.setAdapter(albumAdapter);

		// With source 0 the scroll content is hidden and the empty notice is shown; onReady checks
		// the same value and makes no request.
		if (source == 0) {
			scrollView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText(R.string.cosplay_goods_concrete_empty);
		} else {
			scrollView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() {

		initBackButton();

		contactLayout.setOnClickListener(new GoodsConcreteMainDiyClickListener(this));
		serviceLayout.setOnClickListener(new GoodsDetailClickListener(this));
		commentMoreView.setOnClickListener(new GoodsCommentClickListener(this));

		favoriteLayout.setOnClickListener(new GoodsCartClickListener(this));
		shareLayout.setOnClickListener(new GoodsServiceClickListener(this));

		buyButton.setOnClickListener(new AddToCartClickListener(this));
		addToCartButton.setOnClickListener(new BuyNowClickListener(this));

		shareButton.setOnClickListener(new GoodsCartButtonClickListener(this));
		favoriteButton.setOnClickListener(new GoodsServiceButtonClickListener(this));
	}

	@Override
	protected void initData() {
	}

	/**
	 * Loading starts here with reason 1 and no tracked data, but only when source is not 0.
	 */
	@Override
	protected void onReady() {
		if (source != 0)
			requestDetail(1, null);
	}

	/**
	 * Relies on the custom action bar view installed by resetActionBar in initViews; the back
	 * button is looked up in that view, not in the content layout.
	 */
	protected void initBackButton() {
		backButton = (ImageButton) this.getActionBar().getCustomView()
				.findViewById(R.id.activity_top_back_button);
		if (backButton != null) {
			backButton.setOnClickListener(new GoodsConcreteMainCloseListener(
					this));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers any action. For 10003 it logs an event and opens the cart; for
		// 10005 it logs an event and calls loadComments.
		if (requestCode == 10003) {
			if (resultCode == RESULT_OK) {
				EventLogger.logEvent(this, "购物车", "", 0);
				GoodsCartActivity.start(this);
			}
		} else if (requestCode == 10005) {
			if (resultCode == RESULT_OK) {
				EventLogger.logEvent(this, "联系客服", "", 0);
				loadComments();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here: the page finishes, the list task is raised if the flag is set, and
		// returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			if (backToActivityFlag)
				bringGoodsListToFront();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call, so analytics sees each period when the page is in front.
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		AnalyticsHelper.onResume(this);
	}
}
