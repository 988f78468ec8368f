/*
 * Shows the album list for one activity category. start() packs the category id and name into the
 * intent extras, and onCreate reads them back. onCreate hands the id to a
 * CategoryAlbumListFragment placed in the fragment container and uses the name as the title of a
 * custom action bar view. The action bar height comes from the theme's actionBarSize attribute and
 * the width from the screen width, and both are measured before configureActionBar inflates the
 * custom title and wires its back button to a finish listener.
 */
package com.nd.cosplay.ui.social.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.CustomFragmentActivity;

/**
 * 活动专辑页面,按活动分类显示
 */
public class ActivityCategoryActivity extends CustomFragmentActivity {

	/**
	 * The extra keys "CategoryId" and "CategoryName" must match the keys onCreate reads, or the
	 * list and title get default values.
	 */
	public static void start(Context context, int categoryId, String categoryName) {
		Intent intent = new Intent(context, ActivityCategoryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("CategoryId", categoryId);
		bundle.putString("CategoryName", categoryName);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	private ActionBar actionBar;

	private int actionBarWidth;
	private int actionBarHeight;
	private ImageButton backButton;

	/**
	 * These defaults last only until onCreate; Bundle.getInt returns 0, not -1, when the extra is
	 * missing.
	 */
	private int categoryId = -1;
	private String categoryName = "";

	CategoryAlbumListFragment albumFragment;

	/**
	 * 设置自定义标题栏
	 */
	private void setupCustomActionBar() {

		View customNav = getLayoutInflater().inflate(R.layout.actionbar_title_layout, null);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
														ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		// Both sizes are set in onCreate and stay 0 when the theme does not resolve actionBarSize.
		lp.width = actionBarWidth;
		lp.height = actionBarHeight;

		actionBar.setCustomView(customNav, lp);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView title = (TextView) customNav.findViewById(android.R.id.title);
		title.setText(categoryName);
		// This must run after setCustomView, because bindBackButton finds the button through
		// getActionBar().getCustomView().
		bindBackButton();
	}

	private void bindBackButton() {
		backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.actionbar_back);
		backButton.setOnClickListener(new ActivityCategoryFinishListener(this));
	}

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_layout);

		Bundle bundle = getIntent().getExtras();
		categoryId = bundle.getInt("CategoryId");
		categoryName = bundle.getString("CategoryName");

		albumFragment = new CategoryAlbumListFragment();
		Bundle argu = new Bundle();
		argu.putInt("CategoryId", categoryId);
		albumFragment.setArguments(argu);
		// 初始化并显示Fragment
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, albumFragment).commit();

		actionBar = getActionBar();
		TypedValue tv = new TypedValue();
		// resolveAttribute returns false when the attribute is absent, leaving both sizes at 0;
		// otherwise the dimension in tv.data is converted to pixels for the current display
		// metrics.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
			actionBarWidth = getResources().getDisplayMetrics().widthPixels;
		}

		// This runs after categoryName is read and the sizes are measured, since
		// setupCustomActionBar uses all three.
		configureActionBar();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		// The home item closes the page; every other item is passed to the superclass, whose
		// result is returned.
		case android.R.id.home: {
			finish();
			ret = true;
			break;
		}
		default: {
			ret = super.onOptionsItemSelected(item);
		}
		}

		return ret;
	}

}
