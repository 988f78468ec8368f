/*
 * Supplies one peripheral goods-list fragment per category for a ViewPager, with only the first
 * page created as initially selected. As each page is instantiated, it receives its category id,
 * its title and filter values from a shared Bundle. A list of flags, one per position, marks pages
 * whose filters changed. replaceItems resets every flag to false, setCheckedAll sets them all, and
 * the next instantiation of a page consumes its flag.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.nd.cosplay.ui.goods.PeripheralMallGoodsListFragment;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边商品列表适配器
 */
public class PeripheralMallPagerAdapter extends BaseFragmentPagerAdapter<GoodsCategoryInfo> {
    private SparseArray<PeripheralMallGoodsListFragment> fragments = new SparseArray<PeripheralMallGoodsListFragment>();
    private List<Boolean> checkedStates = new ArrayList<Boolean>();
    private Bundle arguments;
    private Context context;

    public PeripheralMallPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void replaceItems(List<GoodsCategoryInfo> data) {
        super.replaceItems(data);
        setCheckedAll(false);
    }

    /**
     * Rebuilds the flags as one entry per item; with null or no items the list stays empty.
     * Example: three items and true give [true, true, true].
     */
    public void setCheckedAll(boolean val) {
        checkedStates.clear();
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            checkedStates.add(val);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public Fragment getItem(int position) {
        GoodsCategoryInfo info = items.get(position);
        //默认第一页被选中
        Boolean isInitSelected = position == 0;
        PeripheralMallGoodsListFragment fragment = new PeripheralMallGoodsListFragment(info.getId(), isInitSelected);
        fragments.put(position, fragment); // 保存fragment对象
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, which is
        // how new arguments and flags reach pages already shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PeripheralMallGoodsListFragment fragment = (PeripheralMallGoodsListFragment) super.instantiateItem(container, position);
        if (fragment != null) {
            GoodsCategoryInfo info = items.get(position);
            fragment.setCategoryId(info.getId());
            fragment.setTitle(info.getCode());

            // Both filter ids default to -1 when there is no bundle or the key is missing; a
            // bundle with SizeType 2 and no RegionId gives -1 and 2.
            long regionId = -1;
            long sizeId = -1;
            if (arguments != null) {
                if (arguments.containsKey("RegionId")) {
                    regionId = arguments.getLong("RegionId");
                }
                if (arguments.containsKey("SizeType")) {
                    sizeId = arguments.getLong("SizeType");
                }
            }

            fragment.setRegionId(regionId);
            fragment.setSizeType(sizeId);
            fragment.applyArguments(arguments);

            if (checkedStates != null) {
                // A page's flag is read once and reset to false, so only its next instantiation
                // sees the change. The list must already hold an entry for this position, which
                // replaceItems or setCheckedAll provide.
                boolean checked = checkedStates.get(position);
                fragment.setArgsChanged(checked);
                if (checked) {
                    // 复位
                    checkedStates.set(position, false);
                }
            } else {
                fragment.setArgsChanged(false);
            }

            fragment.setContext(context);
        }
        return fragment;
    }
}
