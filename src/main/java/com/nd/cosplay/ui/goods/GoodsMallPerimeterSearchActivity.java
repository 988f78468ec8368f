/*
 * Search screen for goods. It pairs a GoodsMallPerimeterSearchFragment for results with a
 * SearchHistoryFragment for past queries. The history fragment reports a chosen query to a
 * SearchQueryForwarder bound to this activity, and AnalyticsHelper is told of each pause and
 * resume.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.search.BaseSearchFragmentActivity;
import com.nd.cosplay.ui.social.search.SearchHistoryFragment;
import com.nd.cosplay.ui.social.search.SearchHistoryListener;

public class GoodsMallPerimeterSearchActivity extends
        BaseSearchFragmentActivity {
    private SearchHistoryListener searchListener = new SearchQueryForwarder(this);

    public static void start(Context context) {
        Intent intent = new Intent(context,
                GoodsMallPerimeterSearchActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createSearchFragment() {
        return GoodsMallPerimeterSearchFragment.newInstance();
    }

    @Override
    protected Fragment createHistoryFragment() {
        SearchHistoryFragment fragment = SearchHistoryFragment.newInstance();
        // When newInstance gives null, no listener or source is set and null is returned as it is.
        if (fragment != null) {
            fragment.setListener(searchListener);
            fragment.setSource(6);
        }
        return fragment;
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
