/*
 * Adds an action bar with a custom title layout on top of BaseActivity. onCreate first runs the
 * whole BaseActivity setup. Then, if the window has an action bar, it inflates layoutResId as the
 * custom view and writes the title into the titleViewId view. It also wires the back button to
 * goBack, while the home item finishes the activity.
 */
package com.nd.cosplay.ui.base;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.camera.util.ApiHelper;

public abstract class BaseActionbarActivity extends BaseActivity {
	/**
	 * Null until onCreate assigns it after super.onCreate, so initLayout, initViews and the other
	 * BaseActivity hooks run before it is set.
	 */
	protected ActionBar actionBar;
	protected Integer titleResId;
	protected String title;
	protected TextView titleView;
	protected ImageButton backButton;
	
	/** 布局文件id，对应的布局中需要有一个id=titleView的TextView */
	protected Integer layoutResId = R.layout.actionbar_back_title;
	/** title的view id */
	protected Integer titleViewId = R.id.titleView;
	
	protected void initCustomTitle() {
		//实例化layout
		View view = getLayoutInflater().inflate(layoutResId, null);
		
		setupActionBar(view); //全屏
		
		// A title resource id overrides any title string already set.
		if (titleResId != null) {
			title = getResources().getString(titleResId);
		}
		titleView = (TextView) view.findViewById(titleViewId);
		if (titleView != null) {
			titleView.setText(title);
		}
	}
	
	/**
	 * 显示部分
	 */
	protected void setupActionBar(View view) {
		final ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		actionBar.setCustomView(view, params);

		actionBar.setDisplayShowCustomEnabled(true);
		if (ApiHelper.HAS_ACTIONBAR_TOP) {
			actionBar.setDisplayShowHomeEnabled(false);
		}
		//如需修改android.R.id.home的逻辑，请重写onOptionsItemSelected
		//如需修改后退按钮的逻辑，请重写initBackButton
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		// setDisplayOptions(int) replaces every display flag, so after this call only the custom
		// view flag is set.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}
	
	/**
	 * 在initCustomTitle后触发，找到后退button的id及设置后退的处理
	 * 这里后退是实现finish()
	 */
	protected void initBackButton() {
		// Reads the custom view through getActionBar(). If there is no action bar, initCustomTitle
		// never ran and there is no back button to set up.
		if (getActionBar() == null) {
			return;
		}
		backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.actionbar_back);
		if(backButton!=null){
			backButton.setOnClickListener(new ActionBarBackListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getActionBar();
		if (actionBar != null) {
			initCustomTitle();
			actionBar.show();
		} 
		
		initBackButton();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Finishes directly instead of calling goBack, so backBlocked and goBack overrides do
			// not affect the home item.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
}
