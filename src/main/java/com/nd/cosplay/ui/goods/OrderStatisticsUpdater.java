/*
 * Applies fetched order statistics to the store fragment only while it has a context whose
 * Activity is not finishing; otherwise logs a warning.
 */
package com.nd.cosplay.ui.goods;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.ui.social.webapi.jsondata.GoodsOrderStatistics;

class OrderStatisticsUpdater implements Runnable {
	final GoodsMyStoreFragment fragment;
	final GoodsOrderStatistics statistics;

	OrderStatisticsUpdater(GoodsMyStoreFragment fragment, GoodsOrderStatistics statistics) {
		this.fragment = fragment;
		this.statistics = statistics;
	}
	@Override
	public void run() {
		// getContext() is cast to Activity, so the fragment must be hosted by one.
		if(fragment.getContext() != null
				&& !(((Activity)fragment.getContext()).isFinishing()) ) {

			fragment.refreshStatistics(statistics);
		}else {
			Log.w(GoodsMyStoreFragment.TAG2, "the activity is finishing.");
		}
	}
}
