/*
 * Subclasses Gson's TypeToken so that getType() gives the ActivityCategoryListInfo type for JSON
 * parsing, while keeping the CategoryRegionListActivity passed in.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategoryListInfo;

class ActivityCategoryListTypeToken extends TypeToken<ActivityCategoryListInfo> {
    
    final CategoryRegionListActivity activity;
    
    /** 构造函数 **/
    ActivityCategoryListTypeToken(CategoryRegionListActivity activity) {
        this.activity = activity;
    }
}
