/*
 * Turns a click on the first, second or third tab button into a move to pager page 0, 1 or 2.
 * Clicks on views with any other id are ignored, and the current page stays as it is.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;

import com.nd.cosplay.R;

/**
 * 单选按钮点击事件
 * 
 */
class DynamicTabClickListener implements View.OnClickListener {
    
    final DynamicMainFragment fragment;
    
    /** 构造函数 **/
    DynamicTabClickListener(DynamicMainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbFirst:
                this.fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.rbSecond:
                this.fragment.viewPager.setCurrentItem(1);
                break;
            case R.id.rbThird:
                this.fragment.viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
