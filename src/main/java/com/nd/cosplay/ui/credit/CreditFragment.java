/*
 * Pull-to-refresh list of the current user's credit operations for one tab, with a header showing
 * total, earned and consumed credits. loadPage asks ApiClient for a page filtered by the user's
 * uin and the tab type. parseData turns the JSON reply into list data and stores the three totals
 * in fields, then posts a task to the UI thread that rewrites the header text. The header views
 * are created in initView, so any rebind must come after that.
 */
package com.nd.cosplay.ui.credit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.adapter.CreditOperateAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditOperateInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditOperateListJsonData;

/**
 * 兑现页面的积分操作列表
 */
@SuppressLint("ValidFragment")
public class CreditFragment extends BasePullToRefreshListFragment<CreditOperateInfo> {
    private long credits;
    private long earnCredits;
    private long consumeCredits;
    private TextView creditsView;
    private TextView earnCreditsView;
    private TextView consumeCreditsView;
    /**
     * Defaults to 1. It is overwritten by the constructor argument or, after recreation, by the
     * stored arguments.
     */
    private int tabType = 1;

    /**
     * Shared by all three header counts, but attached only when the tab type is 1.
     */
    private View.OnClickListener clickListener = new CreditRuleClickListener(this);

    /**
     * The system recreates the fragment through this constructor; onCreate then takes the tabType
     * back from the arguments.
     */
    public CreditFragment(){
        super(R.layout.fragment_credit_list_operate, R.id.list_view);
        pageSize = 15;
    }

    /**
     * The tabType value is sent with each page request, and only type 1 makes the header counts
     * clickable. It is kept in the arguments, so a recreated fragment has it too.
     */
    public CreditFragment(int tabType){
        this();
        this.tabType = tabType;
        Bundle args = new Bundle();
        args.putInt("tabType", tabType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only if the no-argument constructor was used directly; the field
        // then keeps 1. If the bundle lacks the key, getInt yields 0.
        if (getArguments() != null) {
            tabType = getArguments().getInt("tabType");
        }
    }

    private View inflateHeader(LayoutInflater inflater) {
        // Inflated with no parent view. The counts are filled with the totals held at that moment,
        // which are 0 until the first reply is parsed.
        View view = inflater.inflate(R.layout.header_credit_list_operate, null, false);
        creditsView = (TextView)view.findViewById(R.id.credits);
        earnCreditsView = (TextView)view.findViewById(R.id.earn_credits);
        consumeCreditsView = (TextView)view.findViewById(R.id.consume_credits);
        bindCreditValues();
        bindClickListeners();
        return view;
    }

    /**
     * Needs the views from inflateHeader. CreditFragmentRefreshTask calls it again after each
     * parsed reply, so the header shows the latest totals.
     */
    final void bindCreditValues() {
        creditsView.setText(SocialUiUtils.formatCount(getCredits()));
        earnCreditsView.setText(SocialUiUtils.formatCount(getEarnCredits()));
        consumeCreditsView.setText(SocialUiUtils.formatCount(getConsumeCredits()));
    }

    private void bindClickListeners(){
        if (getTabType() == 1){
            creditsView.setOnClickListener(clickListener);
            earnCreditsView.setOnClickListener(clickListener);
            consumeCreditsView.setOnClickListener(clickListener);
        }
    }

    @Override
    protected short getRequestType() {
        return 72;
    }

    @Override
    protected void loadPage(int pageNumber, Object requestTag) {
        // The uin is read from UserSession on every call, so each page is requested for the user
        // signed in at that moment.
        ApiClient.getInstance().
                getCreditDynamicByType(UserSession.getInstance().userInfo.uin,
                        getTabType(), pageSize, pageNumber, requestTag, this);
    }

    @Override
    protected ListDataAdapter<CreditOperateInfo> createAdapter() {
        return createAdapter2();
    }


    public void setCredits(long credits) {
        this.credits = credits;
    }

    public void setEarnCredits(long earnCredits) {
        this.earnCredits = earnCredits;
    }

    public void setConsumeCredits(long consumeCredits) {
        this.consumeCredits = consumeCredits;
    }

    public int getTabType() {
        return tabType;
    }

    public long getCredits() {
        return credits;
    }

    public long getEarnCredits() {
        return earnCredits;
    }

    public long getConsumeCredits() {
        return consumeCredits;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflateHeader(inflater);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean parseData(JsonObject response, Object requestTag) {
        // A new Gson is built for each reply. The type token supplies CreditOperateListJsonData as
        // the target type.
        CreditOperateListJsonData retdata = new GsonBuilder()
                .create()
                .fromJson(response, new CreditOperateListTypeToken(this).getType());
        // A reply with no data object is reported as a failure, and the list and totals keep their
        // previous values.
        if (retdata == null || retdata.getData() == null)
            return false;
        dataList =  retdata.getData().getDataList();
        totalCount = retdata.getData().getDataCount();
        setCredits(retdata.getData().getCredits());
        setEarnCredits(retdata.getData().getEarnCredits());
        setConsumeCredits(retdata.getData().getConsumeCredits());
        // getActivity is null once the fragment is detached. In that case the totals are still
        // stored, but the header is not refreshed.
        Activity activity = getActivity();
        if (activity != null) {
            // Header text must change on the UI thread. runOnUiThread runs the task at once if
            // already on that thread; otherwise it queues the task.
            activity.runOnUiThread(new CreditFragmentRefreshTask(this));
        }
        return true;
    }

    protected ListDataAdapter<CreditOperateInfo> createAdapter2() {
        return new CreditOperateAdapter(getContext());
    }


    @Override
    protected long getCacheTime() {
        return getTabType();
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
