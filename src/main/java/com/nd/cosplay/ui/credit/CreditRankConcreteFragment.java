/*
 * Shows one ranking list with its first three entries pulled into a horizontal header view.
 * loadPage requests rankings filtered by credit, revenue and time type. On page 1, parseData moves
 * up to three leading entries into topRankers and posts a UI-thread task to rebind the header;
 * later pages go straight to the list. Both branches subtract three from the server's count, since
 * those entries appear in the header.
 */
package com.nd.cosplay.ui.credit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.CreditRankAdapter2;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.customview.CreditRankHorizontalListView;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankOperateInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankOperateListJsonData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 兑现商城的 积分排行榜 的具体Fragment
 */
@SuppressLint("ValidFragment")
public class CreditRankConcreteFragment extends BasePullToRefreshListFragment<CreditRankOperateInfo> {

    //排行对象的类型
    private int creditType = 1;

    private int revenueType = 0;

    // 查看的时间类型
    private int timeType = 2;

    /**
     * Set in inflateHeader. bindRankView depends on it being non-null.
     */
    private CreditRankHorizontalListView gridView;
    /**
     * Holds at most three entries. It is cleared and refilled only when page 1 is parsed, so later
     * pages leave the header unchanged.
     */
    private List<CreditRankOperateInfo> topRankers = new ArrayList<CreditRankOperateInfo>();


    public CreditRankConcreteFragment(int type, int revenueType, int timeType) {
        super(R.layout.fragment_credit_mall, R.id.list_view);
        this.creditType = type;
        this.revenueType = revenueType;
        this.timeType = timeType;
        this.contentEnabled = false;
    }

    private View inflateHeader(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.header_creditrank_list, null, false);
        gridView = (CreditRankHorizontalListView)view.findViewById(R.id.rank_grid_view);
        bindRankView();
        return view;
    }

    /**
     * 绑定前三名
     */
    final void bindRankView() {
        gridView.setCreditRankData(getCreditType(), getRevenueType(),topRankers);
    }

    @Override
    protected short getRequestType() {
        return 78;
    }

    @Override
    protected void loadPage(int pageNumber, Object requestTag) {
        ApiClient.getInstance().
                getCreditRanking(getCreditType()
                        , getRevenueType()
                        , getTimeType(),pageSize,pageNumber,requestTag,this);
    }

    @Override
    protected ListDataAdapter<CreditRankOperateInfo> createAdapter() {
        return createAdapter4();
    }


    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflateHeader(inflater);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean parseData(JsonObject response, Object requestTag) {
        Type type = new CreditRankOperateListTypeToken(this).getType();
        CreditRankOperateListJsonData retData = gson.fromJson(response ,type);

        if (retData == null || retData.getData() == null)
            return false;

        if (pageNumber == 1){
            topRankers.clear();
            dataList =  retData.getData().getDataList();
            // Takes the head of the list up to three times. A reply of 2 entries puts both in the
            // header and leaves the list empty.
            for (int i = 0; i< 3; i++ ) {
                if (!dataList.isEmpty()) {
                    topRankers.add(dataList.get(0));
                    dataList.remove(0);
                }
            }

            // Example: a server count of 25 gives 22, which matches the list once the top three
            // are removed.
            totalCount = retData.getData().getDataCount() - 3;

            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new CreditRankRefreshRunnable(this));
            }
        } else {
            // Later pages are not trimmed, but the total still subtracts 3 so it agrees with page
            // 1.
            dataList =  retData.getData().getDataList();
            totalCount = retData.getData().getDataCount()- 3;
        }

        return true;
    }

    protected ListDataAdapter<CreditRankOperateInfo> createAdapter4() {
        // The credit type is fixed at construction, so the adapter is built with it once.
        return new CreditRankAdapter2(getContext(), getCreditType());
    }


    @Override
    protected long getCacheTime() {
        return getCreditType()+getRevenueType()+getTimeType();
    }

    public int getCreditType() {
        return creditType;
    }

    public int getRevenueType() {
        return revenueType;
    }

    public int getTimeType() {
        return timeType;
    }
}
