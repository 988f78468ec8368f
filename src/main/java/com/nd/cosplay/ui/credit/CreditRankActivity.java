/*
 * Shows credit rankings in two pager tabs, one CreditRankFragment per page type, titled consume
 * and earn in that order. It extends the base initBackButton to find a toggle in the custom action
 * bar, set the toggle from the current date filter and pass changes to CreditRankCheckedListener.
 * Analytics pause and resume calls bracket each visible session.
 */
package com.nd.cosplay.ui.credit;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.ViewHelper2;
import com.nd.cosplay.ui.base.BaseViewPagerWithIndicatorActivity;

/**
 * 积分兑现 排行榜 的 Activity
 */
public class CreditRankActivity extends BaseViewPagerWithIndicatorActivity{
    private static final String TAG = CreditCashActivity.class.getSimpleName();
    private ToggleButton rankToggle;

    /**
     * Starts at the weekly filter. The toggle is checked exactly when this field holds the week
     * filter.
     */
    DateFilter dateFilter = DateFilter.DATE_FILTER_WEEK;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreditRankActivity.class);
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public CreditRankActivity() {
        layoutResId = R.layout.activity_credit_rank;
    }

    @Override
    protected void initBackButton() {
        super.initBackButton();
        // The toggle lives in the action bar's custom view, which must already be set when this
        // runs.
        View actionbarView = getActionBar().getCustomView();
        rankToggle = (ToggleButton)actionbarView.findViewById(R.id.toggle_rank);

        rankToggle.setChecked(dateFilter == DateFilter.DATE_FILTER_WEEK);
        ViewHelper2.expandTouchArea(rankToggle);
        rankToggle.setOnCheckedChangeListener(new CreditRankCheckedListener(this));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_creditrank);
    }

    @Override
    protected void createFragments() {
        CreditRankFragment consumeView = new CreditRankFragment(1);
        CreditRankFragment earnView = new CreditRankFragment(2);
        fragments.add(consumeView);
        fragments.add(earnView);
    }

    @Override
    protected void createTitles() {
        titles.add(getString(R.string.title_credit_consume));
        titles.add(getString(R.string.title_credit_earn));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        AnalyticsHelper.onResume(this);
    }

}
