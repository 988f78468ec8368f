/*
 * Search screen for face topics. search rejects a blank keyword with a toast. Otherwise it clears
 * the container's per-tab counts, forwards the keyword to the history fragment if one exists and
 * to every page fragment, drops focus and logs the event. reset hides the search view and resets
 * every page. The intent's index picks the container's starting tab.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.social.search.BaseSearchFragmentActivity;
import com.nd.cosplay.ui.social.search.Searchable;

public class FaceTopicSearchActivity extends BaseSearchFragmentActivity {
	private FaceTopicSearchContainerFragment containerFragment;

	private int index = 0;

	public FaceTopicSearchActivity(){
		// Set in the constructor so it is in place before the base class reads it.
		autoFocus = true;
	}
	
	public static void start(Activity activity, String title, int index) {
		Intent intent = new Intent(activity, FaceTopicSearchActivity.class);
		intent.putExtra("keyword", title);
		intent.putExtra("index", index);
		activity.startActivityForResult(intent, 1105);
	}

	@Override
	public void goBack() {
		this.finish();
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
	
	@Override
	public void search(String keyword) {
		// Whitespace-only keywords count as empty.
		if (keyword.trim().length() == 0) {
			ToastUtils.showToast(getContext(), R.string.social_search_keyword_empty);
		} else {
			// Counts are cleared first so the container's tab auto-selection reacts only to this
			// search's results.
			containerFragment.applyPendingAction();
			int count = 0;
			if (historyFragment != null) {
				Searchable searchable = (Searchable) historyFragment;
				if (searchable != null) {
					searchable.search(keyword);
				}
				
				setSearchShown(true);
			}
			count = containerFragment.getPagerAdapter().getCount();
			for (int i = 0; i < count; i++) {
				// Pages whose fragment is null are skipped.
				Searchable searchable = (Searchable) containerFragment.getPagerAdapter().getFragment(i);
				if (searchable != null) {
					searchable.search(keyword);
				}
			}
			
			clearSearchFocus();
			EventLogger.onSearchEvent(getContext(), "人脸", keyword);
		}
	}
	
	@Override
	public void reset() {
		if (historyFragment != null) {
			setSearchShown(false);
		}
		
		int count = containerFragment.getPagerAdapter().getCount();
		for (int i = 0; i < count; i++) {
			Searchable searchable = (Searchable) containerFragment.getPagerAdapter().getFragment(i);
			if (searchable != null) {
				searchable.reset();
			}
		}
	}
	
	@Override
	protected Fragment createHistoryFragment() {
		return null;
	}

	@Override
	protected void initData() {
		// createSearchFragment reads index, so this must run first; otherwise the default 0 is
		// used.
		index = getIntent().getIntExtra("index", 0);
	}
	
	@Override
	protected Fragment createSearchFragment() {
		containerFragment = FaceTopicSearchContainerFragment.newInstance(index);
		return containerFragment;
	}
}
