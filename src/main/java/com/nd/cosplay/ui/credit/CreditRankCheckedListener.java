/*
 * Toggle handler for the credit ranking: checked selects this week and unchecked selects all time.
 * The choice is stored on the activity's dateFilter and pushed to every fragment that implements
 * DateFilterChangeListener. The fragment for the activity's currentPage is then asked to load
 * again if it implements LoadMoreListener.
 */
package com.nd.cosplay.ui.credit;

import android.support.v4.app.Fragment;
import android.widget.CompoundButton;

import com.nd.cosplay.ui.social.common.LoadMoreListener;

class CreditRankCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CreditRankActivity activity;

    CreditRankCheckedListener(CreditRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            activity.dateFilter = DateFilter.DATE_FILTER_WEEK;
        } else {
            activity.dateFilter = DateFilter.DATE_FILTER_TOTAL;
        }

        for (Fragment fragment: activity.fragments) {
            // Fragments that do not implement the listener are skipped rather than cast.
            DateFilterChangeListener filterListener = fragment instanceof DateFilterChangeListener ? (DateFilterChangeListener)fragment : null;
            if (filterListener != null) {
                filterListener.onDateFilterChanged(activity.dateFilter);
            }
        }

        Fragment currentFragment = activity.fragments.get(activity.currentPage);
        if (currentFragment != null && currentFragment instanceof LoadMoreListener) {
            ((LoadMoreListener) currentFragment).onLoadMore();
        }
    }
}
