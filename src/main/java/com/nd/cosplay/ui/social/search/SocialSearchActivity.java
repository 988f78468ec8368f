/*
 * The concrete social search screen. Results come from SocialSearchFragment, and history from
 * SearchHistoryFragment, which is wired to this activity's HistorySearchListener. The analytics
 * helper is told about pause and resume.
 */
package com.nd.cosplay.ui.social.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.cosplay.common.utils.AnalyticsHelper;

public class SocialSearchActivity extends BaseSearchFragmentActivity
{
	/**
	 * One listener, created with the activity, is attached to each history fragment this activity
	 * creates.
	 */
	private SearchHistoryListener historyListener = new HistorySearchListener(this);

	public static void start(Context context)
	{
		Intent intent = new Intent(context, SocialSearchActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context, such as an
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		context.startActivity(intent);
	}

	@Override
	protected Fragment createSearchFragment()
	{
		return SocialSearchFragment.newInstance();
	}

	@Override
	protected Fragment createHistoryFragment()
	{
		SearchHistoryFragment historyFragment = SearchHistoryFragment.newInstance();
		if(historyFragment != null) {
			historyFragment.setListener(historyListener);
		}

		return historyFragment;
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
