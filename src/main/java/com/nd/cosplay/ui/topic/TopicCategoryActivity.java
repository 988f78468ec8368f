/*
 * A pull-to-refresh list of the topic categories in one big category, set up through base class
 * hooks: the adapter, action code 131, the cache version and the parse routine. launch puts the
 * topic type, selected sub-category, big category and an optional name into a Bundle that initData
 * reads. Row selections go through TopicCategoryChangeCallback and the back button through
 * CategoryConfirmClickListener, both built with this activity. A returning child activity can also
 * update selectedCategoryId through its result.
 */
package com.nd.cosplay.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.adapter.TopicCategoryListAdapter;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryListData;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 素材 分类列表页面
 */
public class TopicCategoryActivity extends BasePullToRefreshListActivity {

    /**
     * One static Gson shared by all instances and used by parseResponse; loadCachedBigCategories
     * builds its own local one.
     */
    protected static Gson gson = new GsonBuilder().create();

    /**
     * Holds -1 until initData reads the bundle; a missing key there gives 0.
     */
    private long bigCategoryId = -1;
    /**
     * Not assigned anywhere in this class, so onParsedData always sends -1; the chosen
     * sub-category is kept in selectedCategoryId.
     */
    private long categoryId = -1;
    private String bigCategoryName = null;

    private int pageSize3 = 100;
    private int pageIndex = 1;

    private String cacheKey2 = null;

    int topicType = 2;
    long selectedCategoryId = 0;

    private JsonResponseCallback responseCallback = new CategoryResponseHandler(this);

    public TopicCategoryActivity() {
        super(null, 2130903365, R.id.fgt_content);
    }

    /**
     * 打开素材的分类列表页面
     * @param context 上下文
     * @param topicType 素材类型
     * @param subCategoryId 子分类ID
     * @param bigCategoryId 大分类ID
     */
    public static void launch(Context context, BaseFragment requestFragment, int requestCode, final int topicType, final long subCategoryId, final long bigCategoryId, final String bigCategoryName){
        Intent intent = new Intent(context, TopicCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TopicType", topicType);
        bundle.putLong("CategoryId", subCategoryId);
        bundle.putLong("BigCategoryId", bigCategoryId);
        // The name is optional; initData sets the title only when the key is present.
        if(bigCategoryName != null){
            bundle.putString("BigCategoryName", bigCategoryName);
        }
        intent.putExtras(bundle);

        requestFragment.startActivityForResult(intent, requestCode);
    }


    private View backButton;



    /**
     * 获取缓存的版本
     */
    @Override
    protected long getCacheVersion() {
        // The big category id is the cache version, which ties cached data to the big category
        // being shown.
        return bigCategoryId;
    }

    private TopicActionCallback itemClickListener = new TopicCategoryChangeCallback(this);

    protected ListDataAdapter<TopicCategory> createCategoryAdapter(){
        return new TopicCategoryListAdapter(this, (ListView)refreshableView, itemClickListener);
    }

    @Override
    protected Object createAdapter() {
        return createCategoryAdapter();
    }

    @Override
    protected short getActionCode() {
        return 131;
    }

    /**
     * 读取缓存的大分类数据
     */
    private void loadCachedBigCategories(){
        String cachedData = null;
        try {
            // Uses the same key as BigCategoryActivity, so it reads the list that screen cached.
            cacheKey2 = BigCategoryActivity.class.getSimpleName();

            cachedData = CacheFileManager.getInstance().readCache(cacheKey2);
            if(cachedData == null || cachedData.equals("")) {
                return;
            }

            Type type = new CategoryListTypeToken(this).getType();
            Gson gson = new GsonBuilder().create();
            BigCategoryListData data = gson.fromJson(cachedData, type);
            if(data == null || data.getData() == null){
                Log.e("TopicCategoryActivity", "parse category json data failed.");
                return;
            }else{
                data.getData().getBigCategoryInfoList();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            Log.e("TopicCategoryActivity", "parse category json data failed.", e);
        }
    }

    /**
     * When loading on ready, the base initContent runs; otherwise the cache is tried first and
     * initData2 runs only if nothing was loaded from it.
     */
    protected void loadContent() {
        if(loadContentOnReady){
            initContent();
        }else{
            if(!loadCacheData()){
                initData2();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initBackButton(){

        // Expects the action bar to have a custom view; only the button lookup is null-checked.
        backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.btn_actionbar_left);
        if(backButton != null ){
            backButton.setOnClickListener(new CategoryConfirmClickListener(this));
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle getters return 0 for missing keys, so the type and ids become 0 rather than
            // keeping their field defaults.
            topicType = bundle.getInt("TopicType");
            selectedCategoryId = bundle.getLong("CategoryId");
            bigCategoryId = bundle.getLong("BigCategoryId");

            if(bundle.containsKey("BigCategoryName")){
                bigCategoryName = bundle.getString("BigCategoryName");
                setTitle(bigCategoryName);
            }
        }
    }

    @Override
    protected void onReady() {

        if(loadContentOnReady){
            if(showProgressEnabled){
                // Progress is shown when the cache is off or nothing came from it. For example,
                // cacheEnabled true with cacheLoaded true shows none.
                if(!cacheEnabled || (cacheEnabled && !cacheLoaded)){
                    showProgress();
                }
            }
            loadCachedBigCategories();
        }else{

            if(!loadCacheData()){
                initData2();
            }
        }

        loadContent();
    }

    @Override
    protected void onParsedData(Object extra, Object result) {

        // extra must be an Integer page number, since it is unboxed directly.
        int page = ((Integer)extra).intValue();

        // The request uses the inherited pageSize and sends the response back to this activity.
        ApiClient.getInstance().getCategoryWithTopics(bigCategoryId, categoryId, pageSize, page, null, this);
    }

    @Override
    protected boolean parseResponse(JsonObject response, Object extra) {

        boolean isCategoriesExit = true;

        try{
            Type type = new CategoryListDataTypeToken(this).getType();
            TopicCategoryListData data = gson.fromJson(response, type);

            // A null parse result throws inside the try and is caught, so both a missing data
            // block and a bad response return false.
            if(data.getData() == null) {
                isCategoriesExit = false;
            }
            else {
                dataList = data.getData().getDataList();
                // Unlike TopicBuyFragment, totalCount here comes from the server's count rather
                // than the page size.
                totalCount = data.getData().getDataCount();
            }
        }
        catch(Exception e){
            Log.e("TopicCategoryActivity","getCategoryInfo,Exception:"+e.getMessage());
            e.printStackTrace();
            isCategoriesExit = false;
        }

        return isCategoriesExit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1110 with a non-zero CategoryId replaces the selection; a 0 or missing
        // id keeps the current one, and super is still called.
        if(resultCode == 1110  && data != null){
            long selectedId = data.getLongExtra("CategoryId", 0);
            if(selectedId != 0 ) selectedCategoryId = selectedId;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
