/*
 * Shows one activity, passed as the serializable "ActivityData" extra, as a header above a
 * two-page pager. The header holds the banner, remaining days, name, description and a post
 * button; the pages list all entries and the challengers. initViews reads the activity before
 * setupHeader and setupPager dereference it, and it builds the custom action bar that
 * bindBackButton later searches for the back button. The DragTopLayout reports to this class as
 * its HeaderCallback, and onReset refreshes the fragment at currentPage. Small listener classes in
 * the package receive this instance to call back into it, for example goPublish.
 */
package com.nd.cosplay.ui.social.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.github.chenupt.dragtoplayout.DragTopLayout;
import com.nd.cosplay.ui.social.adapter.ActivityDetailedPagerAdapter;
import com.nd.cosplay.ui.social.home.HeaderCallback;
import com.nd.cosplay.ui.social.publish.PicPublishActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情页,显示活动详细说明和参赛者,查看所有等信息
 */
public class ActivityDetailedActivity extends BaseActivity implements HeaderCallback {
	protected static Gson gson = new GsonBuilder().create();
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a context that is not an Activity,
	 * which Android otherwise rejects.
	 */
	public static void start(Context context, Activity activity) {
		Intent intent = new Intent(context, ActivityDetailedActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ActivityData", activity);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	private ActionBar actionBar;

	private ViewPager viewPager;
	private List<String> pageTitles;
	private List<Fragment> fragments;
	private ActivityDetailedPagerAdapter pagerAdapter;

	/**
	 * Each array has one slot per pager page, index 0 for the "all" list and index 1 for the
	 * challengers list.
	 */
	int[] pageCounts = { 0, 0 };
	boolean[] pageEnabled = { true, true };
	int[] pageOffsets = { 0, 0 };

	/**
	 * onReset uses this as an index into fragments, so it must stay 0 or 1.
	 */
	int currentPage = 0;

	private int actionBarWidth;
	private int actionBarHeight;

	// Activity-specific
	private Activity activity;

	ViewPager.SimpleOnPageChangeListener pageChangeListener = new ActivityPageChangeListener(this);

	DragTopLayout dragLayout;

	private void setupHeader() {
		View headerContent = findViewById(R.id.activity_detailed_header);
		ViewGroup.LayoutParams lpHeader = headerContent.findViewById(R.id.relative_layout).getLayoutParams();
		int baseWidth = getResources().getInteger(R.integer.activity_banner_width);
		int baseHeight = getResources().getInteger(R.integer.activity_banner_height);
		// The banner height is scaled to keep the resource width-to-height ratio at the screen
		// width; for example a base of 720 by 300 on a 1080-pixel screen gives 300 * 1080 / 720 =
		// 450. Multiplying before dividing keeps integer precision.
		lpHeader.height = baseHeight * MyApplication.getScreenWidth() / baseWidth;

		// Activity 图片
		ImageView imageView = (ImageView) headerContent.findViewById(R.id.activity_header_image);
		ImageLoaderHelper.displayImage3(activity.getSrcPath(), imageView, R.drawable.default_activity_banner);

		TextView timeTextView = (TextView) headerContent.findViewById(R.id.activity_header_time);
		LinearLayout timeContainer = (LinearLayout) headerContent.findViewById(R.id.activity_header_time_container);
		// An end flag of "1" hides the remaining-days row; any other value shows it, with
		// getResidueDays formatted into the string resource.
		if (activity.getIsEnd().equals("1")) {
			timeContainer.setVisibility(View.GONE);
		}
		else {
			timeContainer.setVisibility(View.VISIBLE);
			timeTextView.setText(String.format(getResources().getString(R.string.activity_reside_days), activity
											.getResidueDays()));
		}

		// 标题
		TextView titleTextView = (TextView) headerContent.findViewById(R.id.activity_header_title);
		titleTextView.setText(activity.getName());

		// 介绍
		TextView descTextView = (TextView) headerContent.findViewById(R.id.activity_header_desc);
		descTextView.setText(activity.getDesc());
		Button postButton = (Button) headerContent.findViewById(R.id.activity_header_post);
		// The same flag drives the post button: an ended activity gets a disabled button with the
		// dark background and "ended" text, otherwise the button is enabled and its click goes
		// through ActivityLoginClickListener.
		if (activity.getIsEnd().equals("1")) {
			// 活动已结束
			postButton.setBackgroundResource(R.drawable.ripple_button_dark3);
			postButton.setEnabled(false);
			postButton.setText(R.string.activity_is_end);

		}
		else {
			postButton.setEnabled(true);
			postButton.setText(R.string.activity_post);
			postButton.setOnClickListener(new ActivityLoginClickListener(this));
		}

	}

	/**
	 * Logs the join event with the activity id, then opens the publisher with an empty picture
	 * list and the activity id. The id must be a numeric string, or Long.parseLong throws
	 * NumberFormatException.
	 */
	final void goPublish() {
		EventLogger.onEventWithId(this, "参加活动", activity.getId());
		Intent intent = new Intent(this, PicPublishActivity.class);
		Bundle bundle = new Bundle();
		// 传递空数组
		bundle.putSerializable("select_pictures_array_list_data", new ArrayList<String>());
		bundle.putSerializable("select_pictures_activity_id", Long.parseLong(activity.getId()));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void setupPager() {

		viewPager = (ViewPager) findViewById(R.id.activity_detailed_pager);

		// The two argument bundles differ only in ActivityType, 2 for the first page and 3 for the
		// second; the fragment passes this value on to its album-list request.
		Bundle argu = new Bundle();
		argu.putSerializable("ActivityData", activity);
		argu.putInt("ActivityType", 2);

		Bundle argu2 = new Bundle();
		argu2.putSerializable("ActivityData", activity);
		argu2.putInt("ActivityType", 3);

		ActivityDetailedFragment listFragment1 = new ActivityDetailedFragment(this);
		ActivityDetailedFragment listFragment2 = new ActivityDetailedFragment(this);

		listFragment1.setArguments(argu);
		listFragment2.setArguments(argu2);

		listFragment1.setOnFragmentChangeListener(new ActivityScrollListenerTop(this));

		listFragment2.setOnFragmentChangeListener(new ActivityScrollListenerBottom(this));

		// The fragment order must match pageTitles and the argument types: index 0 is type 2 with
		// the "all" title, index 1 is type 3 with the challengers title.
		fragments = new ArrayList<Fragment>();
		fragments.add(listFragment1);
		fragments.add(listFragment2);

		pageTitles = new ArrayList<String>();
		pageTitles.add(getString(R.string.activity_detail_all));
		pageTitles.add(getString(R.string.activity_detail_all_challengers));

		pagerAdapter = new ActivityDetailedPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);

		currentPage = 0;

		// ViewPager raises an offscreen limit below 1 to 1, so the neighbouring page is still kept
		// alive.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPage, false);

		TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.selectable_swipelayout_tab_container);
		mIndicator.setViewPager(viewPager);
		mIndicator.setCurrentItem(currentPage);
		// The listener goes on the indicator because TabPageIndicator replaces the pager's own
		// listener in setViewPager and forwards page events to this one.
		mIndicator.setOnPageChangeListener(pageChangeListener);

	}

	/**
	 * 设置自定义标题栏
	 */
	private void setupCustomActionBar() {

		// The view is inflated without a parent; its size comes from the explicit layout params
		// passed to setCustomView.
		View customNav = getLayoutInflater().inflate(R.layout.actionbar_activity_title_layout, null);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
														ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		lp.width = actionBarWidth;
		lp.height = actionBarHeight;

		actionBar.setCustomView(customNav, lp);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView title = (TextView) customNav.findViewById(android.R.id.title);
		// The title is a fixed string resource, not the activity's name, which the header already
		// shows.
		title.setText(R.string.activity_title);
	}

	private void bindBackButton() {
		// getCustomView is only set once setupCustomActionBar has run, so this lookup depends on
		// configureActionBar having been called first.
		backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.actionbar_back);
		backButton.setOnClickListener(new ActivityCloseListener(this));
	}

	private ImageButton backButton;

	/**
	 * 设置ActionBar参数
	 */
	public void configureActionBar() {

		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		actionBar.removeAllTabs();

		setupCustomActionBar();
		actionBar.show();
	}

	/* 布局LayoutId */
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_detailed);
	}

	// 自定义初始化View
	@Override
	protected void initViews() {
		// The activity has to be read first, because setupHeader and setupPager both dereference
		// it.
		activity = (Activity) getIntent().getExtras().getSerializable("ActivityData");
		dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
		dragLayout.setListener(this);

		setupHeader();
		
		setupPager();

		// The sizes are measured before configureActionBar, whose custom view takes them as width
		// and height.
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
			actionBarWidth = getResources().getDisplayMetrics().widthPixels;

		}

		actionBar = getActionBar();
		// getActionBar returns null when the theme has no action bar, and in that case the custom
		// title bar is not built.
		if (actionBar != null) {
			configureActionBar();
		}
		
	}

	// 初始化监听器
	@Override
	protected void initListeners() {
		bindBackButton();

	}

	// 初始化数据
	@Override
	protected void initData() {

	}

	@Override
	protected void onReady() {

	}

	@Override
	public void onReset() {
		// The DragTopLayout calls this to reset; it reloads only the fragment of the page
		// currently shown.
		ActivityDetailedFragment fragment = (ActivityDetailedFragment) fragments.get(currentPage);
		fragment.refreshCurrentFragment();
		
	}

	/**
	 * Header clicks are ignored here.
	 */
	@Override
	public void headerClickListener(View view) {
		
	}
}
