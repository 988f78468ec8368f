/*
 * Creates one goods-list fragment per category for a ViewPager, each wired to the same selection
 * callback given at construction. getItem builds a fragment from the category id and records it by
 * position until destroyItem removes it. instantiateItem sets the category id and code again on
 * whatever fragment the base returns. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page.
 */
package com.nd.cosplay.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.nd.cosplay.ui.goods.GoodsListFragment;
import com.nd.cosplay.ui.goods.GoodsSelectable;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;

/**
 * 商品管理页面适配器 用于管理标签栏
 */
public class GoodsManagerPagerAdapter extends BaseFragmentPagerAdapter<GoodsCategoryInfo> {
    private SparseArray<GoodsListFragment> fragments = new SparseArray<GoodsListFragment>();
    private GoodsSelectable selectable = null;

    public GoodsManagerPagerAdapter(FragmentManager fm, GoodsSelectable selectable) {
        super(fm);
        this.selectable = selectable;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the entry keeps the map limited to pages that are currently alive.
        fragments.remove(position);
    }

    @Override
    public Fragment getItem(int position) {
        GoodsCategoryInfo info = items.get(position);
        GoodsListFragment fragment = GoodsListFragment.newInstance(info.getId(), selectable);
        fragment.setSelectable(selectable);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GoodsListFragment fragment = (GoodsListFragment) super.instantiateItem(container, position);
        // A null fragment is returned as is, without reading items.
        if (fragment == null) {
            return fragment;
        }
        GoodsCategoryInfo info = items.get(position);
        fragment.setCategoryId(info.getId());
        fragment.setCategoryCode(info.getCode());
        return fragment;
    }

}
