/*
 * Shows a goods item's pictures in a ViewPager with an icon indicator, opening at a chosen index.
 * launch stores the path list, start index, goods data and the optional region, DIY and
 * hidden-button values. onCreate installs a custom action bar with a back button and reads the
 * extras back, keeping field defaults for absent keys. It then connects the pager, adapter and
 * indicator.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;

public class GoodsImagePreviewActivity extends Activity
		implements View.OnClickListener {
	ViewPager viewPager;
	ArrayList<String> picUrls;
	private IconPageIndicator pageIndicator;
	ImagePreviewPagerAdapter pagerAdapter;
	int startIndex = 0;

	/**
	 * These defaults stay in place when launch was given a region of -1 or less, a null DIY string
	 * or a null hidden-button value.
	 */
	long regionId = -1;
	String diyData = null;
	GoodsTypeSource buttonToHide = GoodsTypeSource.NONE;

	GoodsConcreteInfo goodsInfo = null;

	private ImageButton backButton;

	private OnPageChangeListener pageChangeListener = new ImagePreviewPageChangeListener(this);

	public static void launch(Context context, ArrayList<String> picUrls, int startIndex, GoodsConcreteInfo data,
	                          long regionId, String diyData, GoodsTypeSource buttonToHide) {
		final Intent intent = new Intent(context,
				GoodsImagePreviewActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putStringArrayList("PIC_LISTS", picUrls);
		// The index is stored as a boxed Integer, which onCreate reads back with getInt.
		bundle.putSerializable("INDEX", startIndex);
		bundle.putSerializable("GoodsInfo", data);
		if (regionId > -1)
			bundle.putLong("RegionId", regionId);
		if (diyData != null)
			bundle.putString("DIYData", diyData);
		if (buttonToHide != null)
			bundle.putSerializable("ButtonToHide", buttonToHide);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// Only the action bar back button is handled; it closes the preview.
		switch (view.getId()) {
			case R.id.image_preview_back_button:// 返回按键

				this.finish();

				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.goods_image_preview_layout);
		final View actionBarView = this.getLayoutInflater().inflate(R.layout
				.goods_concrete_main_actionbar3, null);
		final ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT, Gravity.CENTER);

		// The custom view must be installed here, because getCustomView is used below to find the
		// back button.
		getActionBar().setCustomView(actionBarView, params);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);

		backButton = (ImageButton) this.getActionBar().getCustomView()
				.findViewById(R.id.image_preview_back_button);
		backButton.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		picUrls = bundle.getStringArrayList("PIC_LISTS");
		startIndex = bundle.getInt("INDEX");
		goodsInfo = (GoodsConcreteInfo) bundle.getSerializable("GoodsInfo");
		if (bundle.containsKey("RegionId"))
			regionId = bundle.getLong("RegionId");
		if (bundle.containsKey("DIYData"))
			diyData = bundle.getString("DIYData");
		if (bundle.containsKey("ButtonToHide"))
			buttonToHide = (GoodsTypeSource) bundle.getSerializable("ButtonToHide");
		viewPager = (ViewPager) this.findViewById(R.id.image_preview_pager);
		pageIndicator = (IconPageIndicator) this.findViewById(R.id.image_preview_pageindicator);
		// A list with one entry hides the indicator, since there is only one page to show.
		if (picUrls.size() == 1)
			pageIndicator.setVisibility(View.GONE);
		viewPager.setOnPageChangeListener(pageChangeListener);

		pagerAdapter = new ImagePreviewPagerAdapter(this, this);
		viewPager.setAdapter(pagerAdapter);
		// The indicator is bound after the adapter is set, then moved to startIndex. For example,
		// a tap on album page 2 opens the preview on page 2.
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setCurrentItem(startIndex);
		pageIndicator.setOnPageChangeListener(new ImagePreviewPageChangeListener(this));
		pageIndicator.notifyDataSetChanged();
	}
}
