/*
 * Closes the category activity it was built with whenever the view it is attached to is clicked,
 * by calling finish on that stored activity.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;

/**
 * 关闭图集分类
 * 
 */
class ActivityCategoryFinishListener implements View.OnClickListener {
    final ActivityCategoryActivity activity;
    
    /** 构造函数 **/
    ActivityCategoryFinishListener(ActivityCategoryActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
