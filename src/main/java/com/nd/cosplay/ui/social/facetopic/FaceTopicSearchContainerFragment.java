/*
 * Two-tab search pager whose page fragments each get this container as their result callback.
 * onItemSelected records each type's result count and selects a tab. Type 2 results select tab 0;
 * other results select tab 1 only while tab 0 has none. applyPendingAction clears both counts
 * before each search.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.search.BaseSearchViewPagerFragment;

@SuppressLint("ValidFragment")
public class FaceTopicSearchContainerFragment extends BaseSearchViewPagerFragment implements FaceTopicResultCallback{
	/**
	 * Slot 0 holds the type 2 count, slot 1 the count for any other type.
	 */
	private int[] pageLoaded = { 0, 0};

	FaceTopicSearchContainerFragment() {
		
	}
	
	FaceTopicSearchContainerFragment(int type) {
		currentPage = type;
	}
	
	
	public static FaceTopicSearchContainerFragment newInstance(int type) {
		return new FaceTopicSearchContainerFragment(type);
	}
	
	@Override
	public Fragment createPageFragment(int index) {
		// newInstance maps index 0 to type 2 and any other index to type 1, so tab 0 reports as
		// type 2.
		return FaceTopicSearchFragment.newInstance(index, this);
	}

	@Override
	public void createPages() {
		addPageTitle(getString(R.string.social_search_tab_star));
		addPageTitle(getString(R.string.social_search_tab_face));
	}

	@Override
	public void onItemSelected(int type, int count) {
		if (type == 2) {
			pageLoaded[0] = count;
		} else {
			pageLoaded[1] = count;
		}

		// Example: type 1 returns 5 while type 2 has 0, so tab 1 is selected. If type 2 then
		// returns 3, tab 0 is selected.
		if (count != 0 && type == 2) {
			getTabIndicator().onPageSelected(0);
		} else if (count != 0 && pageLoaded[0] == 0) {
			getTabIndicator().onPageSelected(1);
		}
	}

	@Override
	public void onResult(Intent result){
		
	}
	
	public void applyPendingAction() {
		pageLoaded[0] = 0;
		pageLoaded[1] = 0;
	}
}
