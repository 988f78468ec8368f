/*
 * Shows the topics of one category as a pull-to-refresh, three-column grid, with a follow icon
 * that reflects the follow state. newInstance stores the id and code in the arguments, and
 * onPreCreate reads them back before views exist. loadPage asks the API for one page of topics,
 * and parseData turns each response into dataList, totalCount and followStatus for the base class.
 * Between onCreate and onDestroy the fragment listens to EventCenter event 3, and
 * notifyBuyCompleted changes follow flags on loaded items, then refreshes on the UI thread.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.adapter.TopicInfoAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.common.GridAdapterWrapper;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BasePullToRefreshListFragment {
    static final String TAG12 = TopicListFragment.class
            .getSimpleName();

    private CircleImageView followImage;
    long categoryId = 0;
    private String categoryCode;
    /**
     * Sent with every request, handed to TopicInfoAdapter, and added into getCacheTime.
     */
    int startPage = 2;
    private TopicActionCallback followListener = null;
    /**
     * 1 shows the highlighted follow icon; any other value shows the normal one.
     */
    int followStatus = 0;

    private EventListener eventListener = new ListEventListener(this);

    JsonResponseCallback responseCallback = new TopicListResponseHandler(this);

    public static TopicListFragment newInstance(long categoryId, String code, TopicActionCallback followListener) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putLong("CategoryId", categoryId);
        args.putString("CategoryCode", code);
        fragment.setArguments(args);
        fragment.setFollowListener(followListener);
        return fragment;
    }

    public TopicListFragment() {
        // The base class inflates this layout and uses R.id.lv_list as its list.
        super(R.layout.pull_to_refresh_linear_list_view, R.id.lv_list);

        lazyLoadEnabled = true;
        // Page size sent with each topic request in loadPage.
        pageSize = 24;
    }

    final void updateFollowIcon() {
        // INVISIBLE rather than GONE keeps the icon's layout space while the list is empty.
        if (((ListDataAdapter) adapter).isEmpty()) {
            followImage.setVisibility(View.INVISIBLE);
        } else {
            followImage.setVisibility(View.VISIBLE);
            if (followStatus == 1) {
                followImage.setImageResource(R.drawable.view_topicpage_follow_highlight);
            } else {
                followImage.setImageResource(R.drawable.view_topicpage_follow_normal);
            }
        }
    }

    private void setFollowStatus(int status) {
        followStatus = status;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    @Override
    protected void onPreCreate() {
        Bundle arguments = this.getArguments();
        // Bundle.getLong returns 0 for a missing key, and loadPage sends no request for category
        // 0.
        categoryId = arguments.getLong("CategoryId");
        categoryCode = arguments.getString("CategoryCode");
    }

    @Override
    protected short getRequestType() {
        // Request type identifying topic-list data to the base class.
        return 74;
    }

    @Override
    protected void loadPage(int pageNo, Object requestTag) {
        // With category 0 nothing is requested, so no page loads.
        if (this.getCategoryId() != 0)
            ApiClient.getInstance().getTopicListByCategoryId(getStartPage(), this.getCategoryId(), this.pageSize, pageNo, requestTag, this);
    }

    /**
     * 通知适配器刷新视图
     */
    public void notifyBuyCompleted(int isFollow, boolean isRefresh) {
        if (adapter == null) {
            Log.w(TAG12, "notifyBuyCompleted listadapter is null.");
        } else {
            // Only items with a nonzero isBuy or a consumeType of 1 take the new follow flag; all
            // others keep theirs.
            List<TopicInfo> topicList = ((ListDataAdapter<TopicInfo>) adapter).getItems();
            for (TopicInfo info : topicList) {
                if (info.getIsBuy() != 0
                        || info.getConsumeType() == 1) {
                    info.setIsFollow(isFollow);
                }
            }
            // The fragment-wide follow state, and so the icon, changes only when isRefresh is set.
            if (isRefresh) {
                setFollowStatus(isFollow);
            }
            ((Activity) getContext()).runOnUiThread(new NotifyAdapterRunnable(this, isRefresh));
        }
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        followImage = (CircleImageView) rootView.findViewById(R.id.iv_follow);
        followImage.setOnClickListener(new FollowClickListener(this));
    }

    public void setFollowListener(TopicActionCallback listener) {
        followListener = listener;
    }

    public void setCategoryCode(String code) {
        this.categoryCode = code;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean parseData(JsonObject jsonObject, Object dataTag) {
        boolean ret = false;
        try {
            Type dataType = new TypeToken<CategoryTopicJsonData>() {
            }.getType();
            CategoryTopicJsonData entryList = gson.fromJson(jsonObject,
                    dataType);
            if (entryList != null && entryList.getData() != null) {
                // Each response overwrites followStatus and replaces dataList with a fresh list of
                // that page's topics.
                followStatus = entryList.getData().getIsFollow();
                dataList = new ArrayList<TopicInfo>();
                dataList.addAll(entryList.getData().getDataList());
                totalCount = entryList.getData().getDataCount();
                ret = true;
            }
        } catch (Exception ex) {
            Log.e(TAG12, "ParseFromJson,Exception:" + ex.getMessage());
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public void updateViews() {
        super.updateViews();

        // 在UI线程刷新列表
        ((Activity) getContext()).runOnUiThread(new RefreshListRunnable(this));
    }

    @Override
    protected long getCacheTime() {
        // For category 10 with startPage 2 this returns 12.
        return getCategoryId() + this.getStartPage();
    }

    @Override
    protected Object createAdapter() {
        return createGridAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so events stop once the fragment is destroyed.
        EventCenter.registerListener(3, eventListener);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        EventCenter.unregisterListener(3, eventListener);

        super.onDestroy();
    }

    protected ListDataAdapter<TopicInfo> createGridAdapter() {
        TopicInfoAdapter topicAdapter = new TopicInfoAdapter(this.getContext(), getStartPage(), itemListener);
        // TopicInfoAdapter renders single items; the wrapper arranges them into rows of three with
        // the margin below.
        GridAdapterWrapper gridAdapter = new GridAdapterWrapper<>(this.getContext(), topicAdapter);
        gridAdapter.setItemMargin(getContext().getResources().getDimensionPixelSize(R.dimen.common_margin_gap_middle));
        gridAdapter.setColumnCount(3);
        return gridAdapter;
    }

    /**
     * Passed to each TopicInfoAdapter, so follow actions on a single topic come back to this
     * fragment.
     */
    private TopicActionCallback itemListener = new TopicFollowListener(this);

    public long getCategoryId() {
        return categoryId;
    }

    public int getStartPage() {
        return startPage;
    }

    public TopicActionCallback getFollowListener() {
        return followListener;
    }
}
