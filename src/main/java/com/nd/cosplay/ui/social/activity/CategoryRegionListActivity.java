/*
 * Lists the child categories of one category in a pull-to-refresh list, five per page. start()
 * packs the id and name into the intent, and initViews reads them back before the base setup runs.
 * onParsedData requests a page of children with this activity as the callback, and parseResponse
 * replaces dataList and totalCount with the reply.
 */
package com.nd.cosplay.ui.social.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.adapter.CategoryRegionListAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategoryListInfo;

import java.lang.reflect.Type;

/**
 * 图册分类界面
 */
public class CategoryRegionListActivity extends BasePullToRefreshListActivity{
    private long categoryId;  // 分类id号

    /**
     * One shared Gson, built once when the class loads.
     */
    private static Gson gson = null;
    static
    {
        GsonBuilder builder = new GsonBuilder();
        gson = builder.create();
    }

    /**
     * Because this field is static, the constructor passes the base class the name stored by the
     * previous instance (null the first time); initViews then sets the title from the intent.
     */
    private static String categoryName;

    public CategoryRegionListActivity() {
        super(categoryName, R.layout.fragment_category,R.id.category_list_view_id);
        pageSize = 5;
    }

    static public void start(Context context, long id, String name) {
        Intent intent = new Intent(context, CategoryRegionListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putLong("CategoryId", id);
        bundle.putString("CategoryName",name);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected short getActionCode() {
        return 13;
    }

    @Override
    protected void onParsedData(Object pageIndex, Object data) {
        int index = (Integer)pageIndex;
        // pageIndex must be an Integer page number here.
        ApiClient.getInstance().getChildCategories(categoryId, pageSize, index, null, this);
    }

    @Override
    protected boolean parseResponse(JsonObject jsonObject, Object pageIndex) {
        boolean ret = false;
        try {
            Type installType = new ActivityCategoryListTypeToken(this).getType();

            ActivityCategoryListInfo res = gson.fromJson(jsonObject,installType);
            // A null data part returns false; a null response throws inside the try and also ends
            // in false.
            if (res.getData() == null)
                return false;

            dataList = res.getData().getData();
            totalCount = res.getData().getDataCount();
            ret = true;
        } catch (Exception e) {
            Log.e("CategoryRegionListActivity", "getCategoryInfo,Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    protected long getCacheVersion() {
        // Each category id gets its own cache version.
        return categoryId;
    }

    @Override
    protected void initViews() {
        // Read before super.initViews() so that categoryId and categoryName are set when the base
        // setup runs.
        Bundle data = getIntent().getExtras();
        categoryId = data.getLong("CategoryId");
        categoryName = data.getString("CategoryName");

        setTitle(categoryName);

        super.initViews();
    }

    @Override
    protected void initData() {
    }

    protected ListDataAdapter<ActivityCategory> createRegionAdapter() {
        // The adapter receives the category name read in initViews.
        return new CategoryRegionListAdapter(getContext(),(ListView)refreshableView,categoryName);
    }

    @Override
    protected Object createAdapter() {
        return createRegionAdapter();
    }
}
