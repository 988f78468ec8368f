/*
 * Entry activity for the local works screen: it sets a single-fragment layout and places a new
 * LocalCosWorksFragment in its anchor container, leaving the base-class setup hooks empty.
 */
package com.nd.cosplay.ui.localworks.home;

import android.os.Bundle;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseActivity;

/**
 * 本地cos作品界面 入口
 */
public class LocalCosWorksActivity extends BaseActivity {
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.common_single_fragment);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onReady() {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LocalCosWorksFragment fragment = new LocalCosWorksFragment();
		// Runs on every onCreate, recreation included, and replace swaps out whatever fragment the
		// container already holds for a fresh one.
		getSupportFragmentManager().beginTransaction().replace(com.nd.cosplay.R.id.anchor, fragment).commit();
	}
}
