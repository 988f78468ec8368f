/*
 * Lists hot mall items three at a time, with a header showing the user's credits and cash credits.
 * One fragment object is shared through getInstance. loadPage requests a page from ApiClient.
 * parseData fills the list and both totals, then posts CreditMallRefreshRunnable to the UI thread
 * to refresh the header. Only the credits count in the header is clickable.
 */
package com.nd.cosplay.ui.credit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.CreditMallAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditMallInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditMallListJsonData;

import java.lang.reflect.Type;

/**
 * 商城的 积分兑换物列表
 */
public class CreditMallFragment extends BasePullToRefreshListFragment<CreditMallInfo> {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static CreditMallFragment instance;

    private long credits;
    private long cashCredits;
    private TextView creditsView;
    private TextView cashCreditsView;

    /**
     * Built during construction with this fragment passed in. bindClickListeners attaches it to
     * the credits count only.
     */
    private View.OnClickListener clickListener = new CreditMallRuleClickListener(this);

    public CreditMallFragment(){
        super(R.layout.fragment_credit_mall, R.id.list_view);
        this.autoLoadEnabled = false;
        pageSize = 3;
    }

    /**
     * 获取到对应 积分商城的 实例
     */
    public static CreditMallFragment getInstance() {
        // Double-checked creation. The outer check skips the lock once the fragment exists, and
        // the inner check stops two threads from each creating one.
        if (instance == null) {
            synchronized (CreditMallFragment.class) {
                if (instance == null) {
                    instance = new CreditMallFragment();
                }
            }
        }
        return instance;
    }

    private View inflateHeader(LayoutInflater inflater) {
        // No parent view is given. Both counts start from the stored totals, which are 0 before
        // the first reply, or the previous values when the shared instance is reused.
        View view = inflater.inflate(R.layout.header_credit_mall, null, false);
        creditsView = (TextView)view.findViewById(R.id.mall_credits);
        cashCreditsView = (TextView)view.findViewById(R.id.cash_credits);
        bindCreditValues();
        bindClickListeners();
        return view;
    }

    /**
     * Requires inflateHeader to have run first. The refresh runnable also calls it after each
     * parsed reply.
     */
    final void bindCreditValues() {
        creditsView.setText(SocialUiUtils.formatCount(getCredits()));
        cashCreditsView.setText(SocialUiUtils.formatCount(getCashCredits()));
    }

    private void bindClickListeners(){
        creditsView.setOnClickListener(clickListener);
    }

    @Override
    protected short getRequestType() {
        return 73;
    }

    @Override
    protected void loadPage(int pageNumber, Object requestTag) {
        ApiClient.getInstance().
                getHotCreditList(pageSize, pageNumber, requestTag, this);
    }

    @Override
    protected ListDataAdapter<CreditMallInfo> createAdapter() {
        return createAdapter3();
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflateHeader(inflater);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean parseData(JsonObject response, Object requestTag) {
        Type type = new CreditMallListTypeToken(this).getType();
        // Uses the base class's gson field with the type from CreditMallListTypeToken.
        CreditMallListJsonData retdata = (CreditMallListJsonData)gson.fromJson(response,type);
        // If the reply has no data object it counts as failed, and the earlier list and totals
        // stay.
        if (retdata == null || retdata.getData() == null)
            return false;
        dataList =  retdata.getData().getDataList();
        // The total is the size of this reply's list: a reply holding 3 items gives 3.
        totalCount = dataList.size();
        setCredits(retdata.getData().getCredits());
        setCashCredits(retdata.getData().getCashCredits());
        Activity activity = getActivity();
        // The header is refreshed only while the fragment is attached to an activity; the totals
        // are stored either way.
        if (activity != null) {
            activity.runOnUiThread(new CreditMallRefreshRunnable(this));
        }
        return true;
    }


    public void setCashCredits(long cashCredits) {
        this.cashCredits = cashCredits;
    }


    protected ListDataAdapter<CreditMallInfo> createAdapter3() {
        return new CreditMallAdapter(getContext());
    }

    public long getCredits() {
        return credits;
    }

    public long getCashCredits() {
        return cashCredits;
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(classTag);
    }

    @Override
    public void onResume(){
        super.onResume();
        AnalyticsHelper.onPageStart(classTag);
    }
}
