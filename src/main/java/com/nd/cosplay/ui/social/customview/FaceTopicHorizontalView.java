/*
 * A grid row of FaceTopicData items shown through a FaceTopicGridAdapter in a NoScrollbarGridView.
 * setTopicData stores the list, ignoring its topicId argument, and calls refreshView. refreshView
 * pushes the current faceType and the list into the adapter and notifies it. FaceTopicHeaderView
 * sets faceType on each row right after inflation.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.NoScrollbarGridView;
import com.nd.cosplay.ui.social.facetopic.FaceTopicGridAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicData;

import java.util.List;

public class FaceTopicHorizontalView extends RelativeLayout {

    public NoScrollbarGridView gridView;

    private List<FaceTopicData> topicList;

    private int position = 0;

    private int faceType = 1;

    public FaceTopicHorizontalView(Context context) {
        super(context);

        initView(context);
        initListeners();
    }

    public FaceTopicHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceTopicHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
        initListeners();
    }

    private void initListeners() {
        
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_horizontal_listview, this);
        gridView = (NoScrollbarGridView) findViewById(R.id.gridview_album);
        // The adapter is built during construction, while faceType still holds its default of 1. A
        // faceType set later reaches the adapter only through refreshView.
        gridView.setAdapter(new FaceTopicGridAdapter(getContext(), gridView,3, faceType));
    }

    public void refreshView() {

        FaceTopicGridAdapter adapter = (FaceTopicGridAdapter) gridView.getAdapter();

        if (adapter != null) {
            adapter.setFaceType(faceType);
            adapter.setItems(getTopicList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * topicId is not stored; only the list is kept.
     */
    public void setTopicData(long topicId, List<FaceTopicData> topicList) {
        setTopicList(topicList);
        refreshView();
    }

    public int getPostion() {
        return position;
    }


    public List<FaceTopicData> getTopicList() {
        return topicList;
    }

    /**
     * Does not refresh the grid. The new type takes effect at the next refreshView.
     */
    public void setFaceType(int faceType)
    {
        this.faceType = faceType;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setTopicList(List<FaceTopicData> topicList) {
        this.topicList = topicList;
    }
}
