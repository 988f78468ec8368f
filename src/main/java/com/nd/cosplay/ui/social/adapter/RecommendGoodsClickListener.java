/*
 * Turns a tap on a recommended goods item into navigation. It reads the item position from the
 * view's tag, gets the ad entry from the adapter, opens the screen that matches its type and logs
 * the category or topic id.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.goods.GoodsConcreteMainActivity;
import com.nd.cosplay.ui.goods.GoodsMyShopingActivity;
import com.nd.cosplay.ui.goods.GoodsTypeSource;
import com.nd.cosplay.ui.social.ablum.SingleConcreteAlbumActivity;
import com.nd.cosplay.ui.social.activity.ActivityCategoryActivity;
import com.nd.cosplay.ui.social.activity.CategoryRegionListActivity;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.AdInfo;

class RecommendGoodsClickListener implements View.OnClickListener {
    final RecommendGoodsAdapter adapter;

    RecommendGoodsClickListener(RecommendGoodsAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
       
        // Unboxing throws NullPointerException if the view has no tag_second tag, so every
        // clickable view must carry its position there.
        int pos = (Integer) v.getTag(R.id.tag_second);
       
        // A position at or past the adapter's count is ignored.
        if(adapter.getCount() > pos)
        {
            AdInfo info = adapter.getDataItem(pos);
            if(info != null) {
                int type = info.getType();
                String name = info.getName();
                int categoryId = info.getCategoryId();
                long topicId = info.getTopicId();
                // Types 1, 2 and 4 use the category id and log it; types 3, 5, 6 and 7 use the
                // topic id and log that. Any other type does nothing.
                switch (type) {
                    case 1:
                         // 品种
                        CategoryRegionListActivity.start(adapter.context, categoryId, name);
                        EventLogger.logEventById((Context) adapter.context, (long) categoryId, "");
                        break;
                    case 2:
                        ActivityCategoryActivity.start(adapter.context, categoryId, name);
                        EventLogger.logEventById((Context) adapter.context, (long) categoryId, "");
                        break;
                    case 3:
                        // The topic id is narrowed to int here, so a value outside the int range
                        // would change.
                        ActivityUtil.startCosplayFragment(adapter.context, categoryId,  (int)topicId, RecommendGoodsAdapter.class);
                        EventLogger.logEventById(adapter.context, topicId, "");
                        break;
                    case 4:
                         GoodsMyShopingActivity.start(adapter.context, categoryId, -1L, null, GoodsTypeSource.NONE );
                         EventLogger.logEventById((Context) adapter.context, (long) categoryId, "");
                        break;
                    case 5:
                         // 专题
                         GoodsConcreteMainActivity.launch(adapter.context, topicId, 1);
                         EventLogger.logEventById(adapter.context, topicId, "");
                        break;
                    case 6:
                         // 专辑
                        SingleConcreteAlbumActivity.start(adapter.context, topicId );
                        EventLogger.logEventById(adapter.context, topicId, "");
                        break;
                    case 7:
                        // Type 7 opens nothing directly. It requests the activity by topic id and
                        // leaves the reply to the adapter's shared callback.
                        ApiClient.getInstance().getActivity(topicId, null, RecommendGoodsAdapter.sharedCallback);
                        EventLogger.logEventById(adapter.context, topicId, "");
                        break;
                    default:
                        break;
                }
            }
        }
        
    }
}
