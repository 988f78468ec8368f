/*
 * Shows a fixed list of two credit rules that are built in place, not fetched. loadPage fills the
 * adapter directly with two entries and a total of 2. parseData therefore supplies nothing and
 * always returns false, and the request type is 0.
 */
package com.nd.cosplay.ui.credit;

import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.adapter.CreditRuleAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRuleInfo;

/**
 * 积分规则Fragment
 */
public class CreditRuleFragment extends BasePullToRefreshListFragment<CreditRuleInfo> {
    public CreditRuleFragment(){
        super(R.layout.fragment_credit_rule, R.id.list_view);
        messageEnabled = false;
        pullFromStart = false;
        autoLoadEnabled = false;
    }


    public static CreditRuleFragment newInstance(){
        return new CreditRuleFragment();
    }

    @Override
    protected short getRequestType() {
        return 0;
    }

    /**
     * Ignores pageNumber and requestTag. Every call builds the same two entries, sets the adapter
     * total to 2, passes both to addItem at position 0 and refreshes the list.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void loadPage(int pageNumber, Object requestTag) {
        //初始化假数据
        CreditRuleInfo info1 = new CreditRuleInfo();
        info1.setName("每日登录");
        info1.setNum(5);

        CreditRuleInfo info2 = new CreditRuleInfo();
        info2.setName("关注好友");
        info2.setNum(1);

        ((ListDataAdapter) adapter).setTotalCount(2);
        ((ListDataAdapter) adapter).addItem(0, info1);
        ((ListDataAdapter) adapter).addItem(0, info2);
        ((ListDataAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    protected ListDataAdapter<CreditRuleInfo> createAdapter() {
        return createAdapter6();
    }

    @Override
    protected void initView(LayoutInflater inflater) {

    }

    @Override
    protected boolean parseData(JsonObject response, Object requestTag) {
        // No server reply is used, since loadPage supplies the entries itself.
        return false;
    }

    protected ListDataAdapter<CreditRuleInfo> createAdapter6() {
        return new CreditRuleAdapter(getContext());
    }
}
