/*
 * Hosts a TopicBuyFragment and picks one of its three constructors from the intent extras. Each
 * launch overload writes IsBuySingle and, in the single-topic cases, IsNeedGetTopicInfo.
 * onInitData reads these back in the same branch order, and createFragment uses the fields it
 * sets, so onInitData has to run before createFragment. Every overload casts context to Activity
 * and starts the screen with request code 2.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.cosplay.ui.base.BaseFragmentActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;

/**
 * 购买分类下多个素材
 */
public class TopicBuyActivity extends BaseFragmentActivity {

    private int topicType = 2;
    private long categoryId = 0;
    private long topicId = 0;
    private boolean isBuySingle = true;
    private boolean needTopicInfo = false;
    private TopicInfo topicInfo;

    public TopicBuyActivity() {
        // The screen title is set on the inherited title field when the activity is constructed.
        title = "\u8d2d\u4e70\u7d20\u6750";
    }

    /**
     * 打开购买某分类下的一个或者多个素材列表页面
     * @param context 上下文
     * @param topicType 素材类型
     * @param categoryId 素材分类ID
     */
    public static void launch(Context context, int topicType, long categoryId){
        Intent intent = new Intent(context, TopicBuyActivity.class);
        intent.putExtra("TopicType", topicType);
        intent.putExtra("CategoryId", categoryId);
        // IsBuySingle false is the list mode: onInitData then reads only CategoryId, and the
        // fragment pages through the category's topics.
        intent.putExtra("IsBuySingle", false);
        ((Activity)context).startActivityForResult(intent, 2);
    }

    /**
     * 打开购买一个素材页面，获取素材的某分类下的其他素材进行购买
     * @param context 上下文
     * @param topicType 素材类型
     * @param topicId 素材ID
     * @param categoryId 素材分类ID
     */
    public static void launch(Context context, int topicType, long topicId, long categoryId){
        Intent intent = new Intent(context, TopicBuyActivity.class);
        intent.putExtra("TopicType", topicType);
        intent.putExtra("TopicId", topicId);
        intent.putExtra("CategoryId", categoryId);
        intent.putExtra("IsBuySingle", true);
        // IsNeedGetTopicInfo true makes the fragment fetch the topic by id instead of receiving a
        // TopicInfo object.
        intent.putExtra("IsNeedGetTopicInfo", true);
        ((Activity)context).startActivityForResult(intent, 2);
    }

    /**
     * 打开购买当前素材页面
     * @param context 上下文
     * @param topicType 素材类型
     * @param topicInfo 素材信息
     */
    public static void launch(Context context, int topicType, TopicInfo topicInfo){
        Intent intent = new Intent(context, TopicBuyActivity.class);
        intent.putExtra("TopicType", topicType);
        intent.putExtra("TopicInfo", topicInfo);
        intent.putExtra("IsBuySingle", true);
        intent.putExtra("IsNeedGetTopicInfo", false);
        ((Activity)context).startActivityForResult(intent, 2);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        Intent intent = getIntent();

        // These casts unbox directly, and unboxing null throws NullPointerException, so the
        // activity has to be started through a launch method that sets the extras this branch
        // reads.
        topicType =  (Integer)intent.getSerializableExtra("TopicType");
        isBuySingle = (Boolean)intent.getSerializableExtra("IsBuySingle");

        if(isBuySingle){
            // Read only in single mode, because the category launch never puts this extra.
            needTopicInfo = (Boolean)intent.getSerializableExtra("IsNeedGetTopicInfo");
            if(needTopicInfo){
                topicId = (Long)intent.getSerializableExtra("TopicId");
                categoryId = (Long)intent.getSerializableExtra("CategoryId");
            }else{
                // The TopicInfo is read back as a Serializable extra and handed to the fragment
                // unchanged.
                topicInfo = (TopicInfo)intent.getSerializableExtra("TopicInfo");
            }
        }else{
            categoryId = (Long)intent.getSerializableExtra("CategoryId");
        }
    }

    @Override
    protected Fragment createFragment() {
        TopicBuyFragment fragment;

        // Mirrors the branches in onInitData: single by id, single with a given TopicInfo, or list
        // by category.
        if(isBuySingle){
            if(needTopicInfo){
                fragment = new TopicBuyFragment(topicType, topicId, categoryId);
            }else{
                fragment = new TopicBuyFragment(topicType, topicInfo);
            }
        }else{
            fragment = new TopicBuyFragment(topicType, categoryId);
        }

        return fragment;
    }
}
