/*
 * A three-column grid of credit mall topics. It reuses the credit rank grid layout but uses a
 * CreditMallTopicAdapter. setTopicData stores the topic id, code and list, then calls refreshView.
 * refreshView passes topicCode to the adapter as its display type, passes the list as its items,
 * and notifies it. Item clicks are handled inside the adapter, and setOnTopicItemClicked forwards
 * the listener there. topicId and position are only stored.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.adapter.CreditMallTopicAdapter;
import com.nd.cosplay.ui.credit.CreditItemClickListener;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditMallTopicInfo;

import java.util.List;

public class CreditTopicHorizontalListView extends RelativeLayout {

    public GridView gridView;

    private long topicId = 0;
    private int topicCode = 1;
    private List<CreditMallTopicInfo> topicList;

    private int position = 0;

    public CreditTopicHorizontalListView(Context context) {
        super(context);

        initView(context);
        initListeners();
    }

    public CreditTopicHorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditTopicHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
        initListeners();
    }

    private void initListeners() {
    }

    private void initView(Context context) {
        // Shares the credit rank layout, so the grid is looked up under the same gridview_album
        // id.
        inflate(context, R.layout.view_horizontal_credit_rank_listview, this);
        gridView = (GridView) findViewById(R.id.gridview_album);
        gridView.setNumColumns(3);
        gridView.setAdapter(new CreditMallTopicAdapter(getContext(), gridView));
    }

    public void refreshView() {

        CreditMallTopicAdapter adapter = (CreditMallTopicAdapter) gridView.getAdapter();

        if (adapter != null) {
            // topicCode selects the adapter's display type. It is 1 until setTopicData or
            // setTopicCode changes it.
            adapter.setDisplayType(topicCode);
            adapter.setItems(getTopicList());
            adapter.notifyDataSetChanged();
        }
    }

    public void setTopicData(long topicId, int topicCode, List<CreditMallTopicInfo> topicList) {
        setTopicId(topicId);
        setTopicCode(topicCode);
        setTopicList(topicList);
        refreshView();
    }

    public int getPostion() {
        return position;
    }

    public int getTopicCode() {
        return topicCode;
    }


    public long getTopicId() {
        return topicId;
    }


    public List<CreditMallTopicInfo> getTopicList() {
        return topicList;
    }


    /**
     * Can be called any time after construction, because initView has already installed the
     * adapter. It does nothing if the grid has no adapter.
     */
    public void setOnTopicItemClicked(CreditItemClickListener creditTopicClickListener) {
        CreditMallTopicAdapter adapter = (CreditMallTopicAdapter) gridView.getAdapter();
        if (adapter != null) {
            adapter.setItemClickListener(creditTopicClickListener);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTopicCode(int topicCode) {
        this.topicCode = topicCode;
    }


    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }


    public void setTopicList(List<CreditMallTopicInfo> topicList) {
        this.topicList = topicList;
    }
}
