/*
 * Shows one category's albums as a paged list or grid, with a follow button and a switch-style
 * button in each inflated header view. request() always asks for an album page, and on the first
 * page in grid style it also fetches the category outline. parseCategoryOutline stores the follow
 * flag, updates every registered header and writes the raw JSON to a file cache that initViews
 * reads back at start-up. getCurrentFragment sends a follow toggle; parseFollowResult then either
 * applies the new state and reloads after a short delay, or opens the purchase screen.
 * followState, cacheKey and buttonViews are shared by these paths.
 */
package com.nd.cosplay.ui.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.ablum.BaseAlbumListFragment;
import com.nd.cosplay.ui.social.common.DisplayStyle;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityAlbumList;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityAlbumListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryOutline;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryOutlineJson;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryTopicsAttentionData;
import com.nd.cosplay.ui.topic.TopicBuyActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryAlbumListFragment extends BaseAlbumListFragment{
    /**
     * Page counter passed to the album request and added into getCacheTime; it is never reassigned
     * in this class, so it stays 1.
     */
    private int page = 1;
    int categoryId = 0;
    private Button followButton = null;
    List<View> buttonViews = null;
    private String cacheKey;
    /**
     * 1 means followed; set from the outline response and from a successful follow toggle.
     */
    int followState = 0;
    /**
     * Used only for follow responses; album lists and cached JSON go through the inherited gson.
     */
    protected Gson gson5 = new GsonBuilder().create();
    private View.OnClickListener clickListener;
    private JsonResponseCallback requestCallback;

	public CategoryAlbumListFragment() {
        super();

        // Token paging: page keys are strings, and a null or empty key marks the first page (see
        // isFirstPageRequest).
        useToken = true;
        // Both listeners hold this fragment; the one click listener is attached to both the follow
        // and the switch-style buttons in createContentView.
        clickListener = new FollowClickListener2(this);
        requestCallback = new CategoryAlbumResponseListener(this);
    }

    // 更新关注按钮显示
    void updateFollowButtons(int type)
    {
        // Walks every header added by createContentView and skips null entries; type 1 shows the
        // unfollow text and background, and any other value shows the follow ones.
        for (View v:buttonViews)
        {
            if (v != null) {
                Button button = (Button) v.findViewById(R.id.btn_follow);
                button.setText(type == 1 ? R.string.btn_unfollow : R.string.btn_follow);
                button.setBackgroundResource(type == 1 ?
                        R.drawable.btn_unfollow_bg : R.drawable.btn_follow_bg);
            }
        }
    }

    private void onCategoryOutline(CategoryOutline res)
    {
        final CategoryOutline data = res;

        // A Handler created here needs a Looper on the calling thread; the update runs 100 ms
        // later on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // region_topic is shown only when the outline has at least one entry; it is not
                // hidden again here when the count is zero.
                if (data.getDataCount() > 0)
                    gridView.findViewById(R.id.region_topic).setVisibility(View.VISIBLE);

                // 处理关注状态
                updateFollowButtons(data.getIsFollow());
            }
        }, 100);
    }

    private void saveCacheData(String jsonResult){
        // Built once per instance: for categoryId 7 and page 1 the key is
        // "CategoryAlbumListFragment.14.8". readCacheData builds it the same way, so both methods
        // use the same file.
        if (cacheKey == null || cacheKey.isEmpty())
            cacheKey = CategoryAlbumListFragment.class.getSimpleName() + ".14." + getCacheTime();
        CacheFileManager.getInstance().saveCache(cacheKey, jsonResult);
    }

    /**
     * Returns true whenever the response carries data, whether the state was applied or the
     * purchase screen was opened; returns false on missing data or on any exception, which is
     * logged.
     */
    boolean parseFollowResult(JsonObject obj, Object data)
    {
        boolean ret = false;
        try {
            Type followType = new CategoryTopicsAttentionTypeToken(this).getType();

            CategoryTopicsAttentionData res = gson5.fromJson(obj, followType);
            if (res != null && res.getData() != null) {
                // An isNeedBuy of 0 means the toggle took effect; any other value opens
                // TopicBuyActivity instead and leaves followState unchanged.
                if(res.getData().getIsNeedBuy() == 0)
                {
                    // data must be the Integer target state; anything else throws
                    // ClassCastException, which the catch below logs, and false is returned.
                    followState = (Integer)data;

                    if(followState == 1){
                        ToastUtils.show(getHostContext(),"关注成功");
                    }else{
                        ToastUtils.show(getHostContext(),"取消关注成功");
                    }

                    // 读取数据
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reloads the list 100 ms later on the calling thread's Looper.
                            refreshCurrentFragment();
                        }
                    }, 100);
                }else{
                    TopicBuyActivity.launch(getHostContext(),2,categoryId);
                }

                ret = true;
            }else{
                ToastUtils.show(getHostContext(),"解析错误");
            }
        } catch (Exception e) {
            Log.e("CategoryAlbumListFragment", "ActionId: 14, Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * saveCache is false when the JSON came from the file cache, so cached data is not written
     * back; true is returned only when the data part is present.
     */
    boolean parseCategoryOutline(JsonObject obj, boolean saveCache) {
        CategoryOutlineJson res;
        boolean ret = false;
        try {
            Type installType = new CategoryOutlineTypeToken(this).getType();
            res = new GsonBuilder().create().fromJson(obj, installType);
            if (res != null && res.getData() != null) {
                followState = res.getData().getIsFollow();
                onCategoryOutline(res.getData());
                if (saveCache)
                    saveCacheData(obj.toString());
                ret = true;
            }
        } catch (Exception e) {
            Log.e("CategoryAlbumListFragment", "getFaceCategoryInfo,Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }        
    
    private boolean isFirstPageRequest(Object pageIndex)
    {
    	// With useToken the page key is a string; otherwise an Integer page number of 1 marks the
    	// first page.
    	boolean ret = false;
        if (useToken) {
            // The cast fails if an Integer key arrives while useToken is true.
            String key = (String)pageIndex;
            ret = (key == null || key.isEmpty()) ? true : false;
        }else
            ret = ((Integer)pageIndex == 1);
        return ret;
    }
    
    private void requestAlbumPage(Object pageIndex,Object data, JsonResponseCallback listener)
    {    		
    	// page, pageSize, gridPageSize and listPageSize come from this class and its base;
    	// pageIndex is the token or page number chosen by the caller.
    	ApiClient.getInstance().getActivityCategoryAlbumList(page,pageSize,pageIndex,gridPageSize,
                listPageSize,categoryId,data, listener);
    }  
    
    
    private void parseCacheData(String cacheData) {
        try {
            if (cacheData != null && !cacheData.isEmpty()) {
                // The cached text is the raw outline JSON written by saveCacheData; malformed text
                // is logged and ignored.
                JsonObject jsonObject = gson.fromJson(cacheData, JsonObject.class);
                parseCategoryOutline(jsonObject, false);
            }
        } catch (Exception e) {
            Log.e("CategoryAlbumListFragment", "parseCacheData, Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void showDisplayStyleFragment()
    {
        // 请求主题相关信息
        ApiClient.getInstance().getCategoryInfo(categoryId, null, requestCallback);
    }

    final void getCurrentFragment()
	{
        // Flips the follow state: 0 becomes 1 and any other value becomes 0. The same value is
        // sent both as the request's state and as its extra data, which is the Integer form
        // parseFollowResult expects for its data argument.
        int state = followState == 0 ? 1 : 0;
        ApiClient.getInstance().categoryTopicsAttention(2, state, (long) categoryId, state, requestCallback);
	}

    private String readCacheData(){
        if (cacheKey == null || cacheKey.isEmpty())
            cacheKey = CategoryAlbumListFragment.class.getSimpleName() + ".14." + getCacheTime();

        String str = null;
        try {
            // An IOException is logged and yields null, which parseCacheData skips.
            str = CacheFileManager.getInstance().readCache(cacheKey);
        } catch (IOException e) {
            Log.e("CategoryAlbumListFragment", "getCacheData, Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return str;
    }

    private void loadCacheData(){
        String str = readCacheData();
        parseCacheData(str);
    }

    // 解析相册列表数据
    @SuppressWarnings("unchecked")
	public PicsJsonData<AlbumPicInfo> parseAlbumList(JsonObject jsonObject) {
    	// Returns null for null input, for a parse failure or for a response with no wrapper.
    	ActivityAlbumList list = null;
        if (jsonObject != null) {
            try {
                Type installType = new ActivityAlbumListTypeToken2(this).getType();
                ActivityAlbumListInfo res = gson.fromJson(jsonObject, installType);
                if (res != null)
                	list = res.getData();
            } catch (Exception e) {
                Log.e("CategoryAlbumListFragment", "getCategoryAlbumListInfo,Exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public short getRequestType() {
        return 15;
    }

    @Override
    public void request(Object pageIndex, Object data, JsonResponseCallback listener) {
        if (isFirstPageRequest(pageIndex)){
            // 首页且为网格样式时同时请求分类信息
            if(displayStyle == DisplayStyle.DISPLAY_STYLE_GRID) {
                showDisplayStyleFragment();
                requestAlbumPage(pageIndex,data,listener);
            }else{
                requestAlbumPage(pageIndex,data,listener);
            }
        }else {
            // 请求相册列表
            requestAlbumPage(pageIndex,data,listener);
        }
    }

    @Override
    protected View createContentView() {
        View infoView = LayoutInflater.from(getHostContext()).inflate(R.layout.fragment_activity_detailed,null);

        //关注按钮
        followButton = (Button)infoView.findViewById(R.id.btn_follow);
        followButton.setOnClickListener(clickListener);

        View switchButton = infoView.findViewById(R.id.btn_switch_style);
        switchButton.setOnClickListener(clickListener);

        // Registers the header so updateFollowButtons can reach it; buttonViews must already exist
        // before this runs.
        buttonViews.add(infoView);

        return infoView;
    }

    @Override
    public PicsJsonData<AlbumPicInfo> parse(JsonObject jsonObject) {
    	return parseAlbumList(jsonObject);
    }

    @Override
    public long getCacheTime() {
        // For categoryId 7 and page 1 this returns 8.
        return (long)(categoryId + page);
    }

    @Override
    protected void initViews()
    {
        // Created first so the list exists before any header is added to it.
        buttonViews = new ArrayList<>(2);
        super.initViews();

        // 初始化时读取缓存数据来显示
        loadCacheData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);

        // Request code 2 with RESULT_OK switches every header to the followed look; followState
        // itself is not changed here.
        if(requestCode == 2){
            if(resultCode == Activity.RESULT_OK){
                // 更新关注按钮相关界面
                updateFollowButtons(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry an int "CategoryId"; if the key is missing, the value is 0.
        categoryId = getArguments().getInt("CategoryId");
    }
}
