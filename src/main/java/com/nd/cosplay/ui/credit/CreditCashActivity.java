/*
 * Shows the credit cash screen as two swipeable tabs of credit operations, one CreditFragment per
 * tab, plus buttons that open the mall and the ranking screens. The base pager activity calls
 * createFragments and createTitles and pairs their lists by index, so tab type 1 gets the consume
 * title and tab type 2 gets the earn title. Analytics pause and resume calls bracket each visible
 * session.
 */
package com.nd.cosplay.ui.credit;

import android.widget.Button;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.base.BaseViewPagerWithIndicatorActivity;

/**
 * 积分商城的 积分兑现 Activity
 */
public class CreditCashActivity  extends BaseViewPagerWithIndicatorActivity{
    private Button mallButton;
    private Button rankButton;

    public CreditCashActivity() {
        titleResId = R.string.title_credit_cash;
        layoutResId3 = R.layout.activity_creditcash;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_creditcash);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The buttons are looked up here, so initListeners must run after initViews; otherwise the
        // setOnClickListener calls act on null.
        mallButton = (Button)findViewById(R.id.mallButton);
        rankButton = (Button)findViewById(R.id.rankButton);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mallButton.setOnClickListener(new CreditCashMallListener(this));
        rankButton.setOnClickListener(new CreditCashRankListener(this));
    }

    @Override
    protected void createFragments() {
        CreditFragment consumeView = new CreditFragment(1);
        CreditFragment earnView = new CreditFragment(2);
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
