/*
 * Shows the face topic pages inside the base search activity with the search box off, on behalf of
 * a caller fragment that start keeps in a static field. A successful pick that comes back as an
 * activity result is forwarded to that fragment when it is a FragementCosplay. goBack then reopens
 * CosplayActivity with the launch extras. Static state is shared across launches, so a reused
 * instance serves the newest caller.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nd.cosplay.ui.social.search.BaseSearchFragmentActivity;

/**
 *发帖选择面贴列表
 *
 */

public class FaceTopicManagerActivity extends BaseSearchFragmentActivity implements FaceTopicResultCallback {

	/**
	 * These static fields outlive any one instance. onDestroy clears topicFragment and instance,
	 * but not sourceFragment.
	 */
	private static FaceTopicManagerFragment topicFragment;
	private static Fragment sourceFragment;
	private Bundle launchExtras = null;
	/**
	 * Set in onCreate and cleared on destroy.
	 */
	public static FaceTopicManagerActivity instance = null; 
	
	public FaceTopicManagerActivity() {
		super();
		// Set in the constructor, before any lifecycle callback runs.
		super.searchShown = false;
		super.autoFocus = false;
	}

	@Override
	protected Fragment createSearchFragment() {
		topicFragment = FaceTopicManagerFragment.newInstance(getLayoutInflater());
		return topicFragment;
	}

	@Override
	protected Fragment createHistoryFragment() {
		return null;
	}

	@Override
	public void onItemSelected(int position, int extra) {
	}

    public static void start(Fragment fragment, Context context, Bundle bundle) {
        Intent intent = new Intent(context, FaceTopicManagerActivity.class);
        // With REORDER_TO_FRONT, a running instance is brought forward and receives the intent
        // through onNewIntent instead of a new onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        sourceFragment = fragment;
        context.startActivity(intent);
    }

    /**
     * Drops the stored caller and finishes the live instance, if there is one. A later onNewIntent
     * with no caller also finishes.
     */
    public static void tintSearchText() {
        sourceFragment = null;
        if (instance != null)
        	instance.finish();
    }

	@Override
	protected void initListeners() {
		super.initListeners();
		searchView.setOnQueryTextFocusChangeListener(new FaceTopicSearchFocusListener(this));
	}

	@Override
	public void onResult(Intent data) {
		if (sourceFragment != null && sourceFragment instanceof FragementCosplay)
			((FragementCosplay) sourceFragment).showNetFaceTopic(data);
	}

	@Override
	public void goBack() {
		// Back returns to CosplayActivity with the latest launch extras, which must not be null.
		Intent intent = new Intent();
    	intent.setClass(FaceTopicManagerActivity.this, CosplayActivity.class);
    	intent.putExtras(launchExtras);
    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 1105 is forwarded, and every result still
		// reaches the base class afterwards.
		if(requestCode == 1105 && resultCode == Activity.RESULT_OK) {
			onResult(data);
			goBack();
		}
	    super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null)
			launchExtras = getIntent().getExtras();
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("CosplayActivity", " FaceTopicManger onDestroy");
		// Checked so that destroying an older instance does not clear the fields a newer instance
		// has set.
		if (instance == this) {
			instance = null;
			topicFragment = null;
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and always goes to CosplayActivity instead of just finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

	@Override
	protected void onNewIntent(Intent intent) {
		Log.e("CosplayActivity", " FaceTopicManger onNewIntent");
		// A reorder with no stored caller, as after tintSearchText, closes the screen. Otherwise
		// the new extras replace the old ones used by goBack.
		if (sourceFragment == null)
			finish();
		else {
			super.onNewIntent(intent);
			setIntent(intent);
			launchExtras = intent.getExtras();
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
	
	public void setSearchBackground() {
		goBack();
	}

}
