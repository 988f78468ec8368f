/*
 * Feeds a ViewPager from a list of prebuilt page views. count is cached from the list in the
 * constructor and in setViews, so setViews must be called again after the list changes.
 * getItemPosition reports every page as gone, so notifyDataSetChanged drops all pages and re-adds
 * them through instantiateItem.
 */
package com.nd.cosplay.ui.social.publish;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 预览 ViewPager
 */
class PicPreviewPagerAdapter extends PagerAdapter {

    final PicPreviewActivity activity;

    private ArrayList<View> views;

    /**
     * Cached size of views; it is 0 when views is null.
     */
    private int count = 0;

    public PicPreviewPagerAdapter(PicPreviewActivity act, ArrayList<View> views) {
        this.activity = act;
        this.views = views;
        this.count = (views == null) ? 0 : views.size();
    }

    public void setViews(ArrayList<View> aViews) {
        this.views = aViews;
        this.count = (views == null) ? 0 : views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        // The page object is the view that instantiateItem added.
        vp.removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the pager rebuild all pages after a
        // deletion instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try {
            ViewPager vp = (ViewPager) container;
            // position % count wraps the index; with 3 views, position 4 maps to view 1. An
            // exception from addView is swallowed and the view is still returned.
            vp.addView(views.get(position % count), 0);
        } catch (Exception ex) {
        }
        return views.get(position % count);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
