/*
 * Builds and serves the album pages of a goods detail pager, each a GoodsConcreteMainAlbumFragment
 * whose inputs travel in its arguments bundle. Callers add pages with addAlbumFragment or drop
 * them all with clearFragments, then refresh the pager. Because getItemPosition reports every page
 * as gone, a refresh rebuilds all pages from the list. Every page shows the same indicator icon
 * and the same title.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.GoodsConcreteMainAlbumFragment;
import com.nd.cosplay.ui.goods.GoodsTypeSource;
import com.nd.cosplay.ui.social.webapi.jsondata.DescSimplePic;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsConcreteMainAlbumPageAdapter extends FragmentStatePagerAdapter implements com.viewpagerindicator.IconPagerAdapter {
    private List<GoodsConcreteMainAlbumFragment> fragments = new ArrayList<GoodsConcreteMainAlbumFragment>();

    public GoodsConcreteMainAlbumPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Index of the last page, which is size minus one, so it is -1 when no page has been added.
     */
    public int a() {
        int resultpos = fragments.size() - 1;
        return resultpos;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.indicator_diamond;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        return this.fragments.get(index);
    }

    public GoodsConcreteMainAlbumFragment addAlbumFragment(GoodsConcreteInfo mGoodConcreteInfo, DescSimplePic mSimplePic,
                                                           long regionId, String mDiyData, int nIndex, GoodsTypeSource cButtonToHide) {
        GoodsConcreteMainAlbumFragment fragment = new GoodsConcreteMainAlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable("GoodsData", mGoodConcreteInfo);
        args.putSerializable("PicData", mSimplePic);
        args.putInt("Position", nIndex);
        // Only a region id of 0 or more is stored; for -1 or less the key is left out of the
        // bundle.
        if (regionId > -1)
            args.putLong("RegionId", regionId);
        if (mDiyData != null)
            args.putString("DIYData", mDiyData);
        if (cButtonToHide != null)
            args.putSerializable("ButtonToHide", cButtonToHide);
        fragment.setArguments(args);
        fragments.add(fragment);
        return fragment;
    }

    public void clearFragments() {
        fragments.clear();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "商品";
        return pageTitle;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate each page on notifyDataSetChanged, so
        // cleared or replaced fragments are not shown stale.
        return POSITION_NONE;
    }
}
