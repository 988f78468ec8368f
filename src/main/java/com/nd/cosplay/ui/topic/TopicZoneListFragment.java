/*
 * One pager page listing the topic categories of a category and zone, loaded 5 at a time through
 * ApiClient. newInstance puts ids, code and modify time into the arguments bundle, which
 * onPreCreate reads back into fields; the selection callback is kept only in a field. parseData
 * replaces dataList with each parsed page, attaches each category's locally saved topic map and
 * stamps it with categoryModifyTime. The adapter rebuilds its groups on every notifyAdapter.
 * updateLocalTopicFlags lets the owner refresh the stored-locally flags of matching categories.
 */
package com.nd.cosplay.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.TopicCategoryAdapter2;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryListData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题分区
 */
public class TopicZoneListFragment extends BasePullToRefreshListFragment {

    private static final String TAG = TopicZoneListFragment.class.getSimpleName();

    /**
     * -1 until onPreCreate reads the arguments or setCategoryId changes it.
     */
    private long categoryId = -1;

    private long zoneId = -1;

    private String categoryCode;

    private String categoryModifyTime;

    private BaseFragment parentFragment = null;

    private TopicSelectionCallback listener = null;

    public static TopicZoneListFragment newInstance(long aCategoryId, long aZoneId,
                                                    String aCategoryCode, String aCategoryModifyTime,
                                                    TopicSelectionCallback listener) {
        TopicZoneListFragment fragment = new TopicZoneListFragment();
        Bundle args = new Bundle();
        args.putLong("CategoryId", aCategoryId);
        args.putLong("ZoneId", aZoneId);
        args.putString("CategoryCode", aCategoryCode);
        args.putString("CategoryModifyTime", aCategoryModifyTime);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public long getZoneId() {
        return zoneId;
    }

    public TopicZoneListFragment() {
        super(R.layout.topic_zone_fragment, R.id.empty_textView);
        pullFromStart = false;
        lazyLoadEnabled = true;
        pageSize = 5;
        // Starts as an empty list, so parseData can clear and refill it in place.
        dataList = new ArrayList<TopicCategory>();
    }

    @Override
    protected void onPreCreate() {
        Bundle args = getArguments();
        // Requires arguments set as newInstance does; without them getArguments returns null here.
        categoryId = args.getLong("CategoryId");
        zoneId = args.getLong("ZoneId");
        categoryCode = args.getString("CategoryCode");
        categoryModifyTime = args.getString("CategoryModifyTime");
    }

    @Override
    protected short getRequestType() {
        return 131;
    }

    @Override
    protected void loadPage(int begin, Object object) {
        // Pages by the base class's pageNumber; begin and object are not forwarded.
        ApiClient.getInstance().getCategoryWithTopics(getCategoryId(), getZoneId(), pageSize, pageNumber, null, this);
    }

    public void setCategoryId(long aCategoryId) {
        categoryId = aCategoryId;
    }

    @Override
    protected void initView(LayoutInflater inflater) {

    }

    public void setParentFragment(BaseFragment parent) {
        this.parentFragment = parent;
    }

    public void setListener(TopicSelectionCallback aListener) {
        listener = aListener;
    }

    public void setCategoryCode(String aCode) {
        categoryCode = aCode;
    }

    public void updateLocalTopicFlags(List<TopicCategory> aChanged) {
        // The adapter must be the TopicCategoryAdapter2 that createAdapter builds. For each
        // changed category, the first row with the same id gets its local map reloaded. Each of
        // its topics is then flagged 1 if its id is a key in that map, else 0; e.g. keys {3, 7}
        // over topics 3, 5, 7 give flags 1, 0, 1.
        TopicCategoryAdapter2 listAdapter = (TopicCategoryAdapter2) adapter;
        for (TopicCategory category : aChanged) {
            for (int i = 0; i < listAdapter.getCount(); i++) {
                TopicCategory find = listAdapter.getCategory(i);
                if (find.getId() == category.getId()) {
                    find.setLocalTopicList(TopicDao.getZoneTopicMap(find.getId()));
                    // The matched row's topic list must be non-null here.
                    for (int j = 0; j < find.getTopicList().size(); j++) {
                        TopicCategoryTopic topicData = find.getTopicList().get(j);
                        if (find.getLocalTopicList() != null && find.getLocalTopicList().containsKey(topicData.getId())) {
                            topicData.setIsExistsLocal(1);
                        } else {
                            topicData.setIsExistsLocal(0);
                        }
                    }
                    break;
                }
            }
        }
    }

    // Json数据解析, 后台会将内容放到一个data属性中.
    @Override
    protected boolean parseData(JsonObject jsonObject, Object object) {
        try {
            Type type = new TopicZoneTypeToken(this).getType();
            TopicCategoryListData data = gson.fromJson(jsonObject, type);
            if (data != null && data.getData() != null) {
                // The list holds only the latest page, and the loop below decorates the same
                // category objects that dataList now references.
                dataList.clear();
                dataList.addAll(data.getData().getDataList());
                totalCount = data.getData().getDataCount();
                for (int i = 0; i < data.getData().getDataList().size(); i++) {
                    TopicCategory category = data.getData().getDataList().get(i);
                    category.setLocalTopicList(TopicDao.getZoneTopicMap(category.getId()));
                    category.setCategoryModifyTime(categoryModifyTime);
                }
                return true;
            } else {
                Log.v(TAG, "parse topcategory json data failed.");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "ParseFromJson,Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    public String getCategoryModifyTime() {
        return categoryModifyTime;
    }

    public void setZoneId(long aZoneId) {
        zoneId = aZoneId;
    }

    @Override
    public void updateViews() {
        super.updateViews();
    }

    @Override
    protected long getCacheTime() {
        // Cache time is the sum of the two ids; e.g. category 12 and zone 3 give 15.
        return getCategoryId() + getZoneId();
    }

    public void setCategoryModifyTime(String aTime) {
        categoryModifyTime = aTime;
        // An existing adapter gets the new time now; otherwise createAdapter reads it when the
        // adapter is built.
        if (adapter != null) {
            ((TopicCategoryAdapter2) adapter).setModifyTime(aTime);
        }
    }

    @Override
    protected ListDataAdapter<TopicCategory> createAdapter() {
        TopicCategoryAdapter2 adapter = new TopicCategoryAdapter2(getContext(), parentFragment, listener);
        adapter.setModifyTime(getCategoryModifyTime());
        return adapter;
    }

    @Override
    protected void showContent() {
        setTitle(R.string.topic_collect_middle_empty);
        super.showContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Groups are rebuilt before the notify, so the list shows the regrouped data.
     */
    @Override
    protected void notifyAdapter() {
        ((TopicCategoryAdapter2) adapter).rebuildGroups();
        ((ListDataAdapter<TopicCategory>) adapter).notifyDataSetChanged();
    }

    public boolean canLoadMore() {
        // More can be loaded only while refresh is off and lazy loading is on.
        return !refreshEnabled && lazyLoadEnabled;
    }

    /**
     * Notifies without rebuilding groups, unlike notifyAdapter.
     */
    public void refreshAdapter() {
        ((ListDataAdapter<TopicCategory>) adapter).notifyDataSetChanged();
    }

    public long getCategoryId() {
        return categoryId;
    }

}
