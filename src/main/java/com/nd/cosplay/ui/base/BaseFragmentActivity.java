/*
 * Hosts one fragment from createFragment in the one_fragment layout and adds an action bar with a
 * custom title and back button. BaseActivity.onCreate calls initLayout, then initViews. initViews
 * commits the fragment into fragment_store and, when showTitle is true, runs setupActionBar,
 * configureActionBar, initCustomTitle and bindBackButton in that order. Analytics pause and resume
 * calls follow the activity's lifecycle.
 */
package com.nd.cosplay.ui.base;

import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;

public abstract class BaseFragmentActivity extends BaseActivity {
	public Fragment contentFragment;
	
	protected ActionBar actionBar;
	/**
	 * Read once by initCustomTitle during onCreate, so it must hold the final text before then.
	 */
	protected String title;
	/**
	 * Checked once in initViews during onCreate, so changing it later has no effect.
	 */
	protected boolean showTitle = true;
	
	protected ImageButton backButton;

    protected abstract Fragment createFragment();
    
    public void setupActionBar(){
        actionBar = getActionBar();
        if (actionBar != null) {
        	configureActionBar();
            actionBar.show();
        }
    }

    /**
     * 配置Actionbar
     */
    protected void configureActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.removeAllTabs();
            initCustomTitle();
        }
    }

	@Override
	protected void initLayout() {
        setContentView(R.layout.one_fragment);
	}

	@Override
	protected void initViews() {
		contentFragment = createFragment();
        // A null fragment skips the transaction and leaves fragment_store empty.
        if(contentFragment != null){
        	FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        	ft.replace(R.id.fragment_store, contentFragment).commit();
        }
        if(showTitle){
            setupActionBar();
        }
	}

	@Override
	protected void initListeners() {
		//do nothing.
	}

	@Override
	protected void initData() {
		//do nothing.
	}

	@Override
	protected void onReady() {
		//do nothing.
	}
	
	 protected void initCustomTitle() {
		 //实例化layout
			View view = getLayoutInflater().inflate(R.layout.actionbar_back_title, null);

			final ActionBar.LayoutParams params = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
			actionBar.setCustomView(view, params);
			actionBar.setDisplayShowHomeEnabled(false);
			
			actionBar.setDisplayShowTitleEnabled(false);					
			// setDisplayOptions(int) replaces all display flags and leaves only the logo and
			// custom view on; the show-custom call after it keeps that flag set.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO
					| ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);

			TextView titleView = (TextView) view.findViewById(R.id.titleView);
			if (titleView != null)
				titleView.setText(title);

			//后退按钮
			bindBackButton();
	 }
	 
	 /**
	  * 配置后退
	  */
	protected void bindBackButton() {
		// Uses getActionBar() again rather than the actionBar field; it is reached from
		// initCustomTitle, after the custom view was set.
		backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.actionbar_back);
		if(backButton!=null){
			backButton.setOnClickListener(new FragmentBackListener(this));
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}
	
	
	
}
