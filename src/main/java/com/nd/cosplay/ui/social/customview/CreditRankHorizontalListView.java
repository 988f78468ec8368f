/*
 * A three-column grid of CreditRankOperateInfo items backed by a CreditRankOperateAdapter.
 * setCreditRankData stores the credit type, rank type and list, then calls refreshView.
 * refreshView gives the adapter the list and, through the adapter's setRankType, the stored
 * creditType; the stored rankType is only returned by getRankType. The view stays visible whatever
 * the list holds, null or empty included. position is only stored for callers.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.adapter.CreditRankOperateAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankOperateInfo;

import java.util.List;

public class CreditRankHorizontalListView extends RelativeLayout {

    public GridView gridView;

    private  List<CreditRankOperateInfo> dataList;
    private int creditType = 1;
    // 排行类型
    private int rankType = 0;

    private int position = 0;

    public CreditRankHorizontalListView(Context context) {
        super(context);

        initView(context);
        initListeners();
    }

    public CreditRankHorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditRankHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
        initListeners();
    }

    private void initListeners() {
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_horizontal_credit_rank_listview, this);
        gridView = (GridView) findViewById(R.id.gridview_album);
        // The column count is fixed at three in code, whatever the layout declares.
        gridView.setNumColumns(3);

        gridView.setAdapter(new CreditRankOperateAdapter(getContext(), gridView));

    }

    public void refreshView() {

        // The cast matches the adapter installed in initView. The null check skips the update if
        // the grid has no adapter.
        CreditRankOperateAdapter adapter = (CreditRankOperateAdapter) gridView.getAdapter();

        if (adapter != null) {
            adapter.setRankType(getCreditType());
            adapter.setItems(getDataList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * All three fields are set before refreshView, so the adapter receives the new values in a
     * single pass.
     */
    public void setCreditRankData(int creditType, int rankType, List<CreditRankOperateInfo> dataList) {
        setCreditType(creditType);
        setRankType(rankType);
        setDataList(dataList);
        refreshView();
    }

    public int getCreditType() {
        return creditType;
    }

    public List<CreditRankOperateInfo> getDataList() {
        return dataList;
    }

    public int getPostion() {
        return position;
    }

    public int getRankType() {
        return rankType;
    }

    public void setCreditType(int creditType) {
        this.creditType = creditType;
    }

    public void setDataList(List<CreditRankOperateInfo> dataList) {
        this.dataList = dataList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
