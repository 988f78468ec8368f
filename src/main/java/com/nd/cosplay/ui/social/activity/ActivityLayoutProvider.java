/*
 * Answers PageIndexProvider with a fixed string resource id, so any caller asking for a page index
 * gets the no-data message id.
 */
package com.nd.cosplay.ui.social.activity;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.PageIndexProvider;

class ActivityLayoutProvider implements PageIndexProvider {
	final ActivityDetailedFragment fragment;
	
	ActivityLayoutProvider(ActivityDetailedFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public int getPageIndex() {
		// The value is a resource identifier rather than a position, and it is the same on every
		// call.
		return R.string.activity_detail_no_data;					
	}
}
