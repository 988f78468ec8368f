/*
 * Supplies one goods-list fragment per category for a ViewPager and pushes filter values from a
 * shared Bundle into each page as it is instantiated. A list of flags, one per position, marks
 * pages whose filters changed. replaceItems resets every flag to false, setCheckedAll sets them
 * all to one value, and the next instantiation of a page consumes its flag. getItemPosition forces
 * every page to be rebuilt on notifyDataSetChanged, which is how new arguments or flags reach
 * pages already shown.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.nd.cosplay.ui.goods.GoodsListByTypeFragment;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */
public class GoodsListPagerAdapter extends BaseFragmentPagerAdapter<GoodsCategoryInfo> {
	private SparseArray<GoodsListByTypeFragment> fragments = new SparseArray<GoodsListByTypeFragment>();
	private List<Boolean> checkedStates = new ArrayList<Boolean>();
	private Bundle arguments;
	private Context context;

	public GoodsListPagerAdapter(FragmentManager fm, Context context) {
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
		GoodsListByTypeFragment fragment = new GoodsListByTypeFragment(info.getParentId(), info.getId());
		fragments.put(position, fragment); // 保存fragment对象
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Category id and title are set on every instantiation, not only in getItem, so the
		// returned fragment reflects the current item at this position.
		GoodsListByTypeFragment fragment = (GoodsListByTypeFragment) super.instantiateItem(container, position);
		if (fragment != null) {
			GoodsCategoryInfo info = items.get(position);
			fragment.setCategoryId(info.getId());
			fragment.setTitle(info.getCode());
			
			// Both filter ids default to -1 when there is no bundle or the key is missing; a
			// bundle with RegionId 5 and no SizeType gives 5 and -1.
			long regionId = -1;
		    long sizeId = -1;
		    if (arguments != null) {
		        if (arguments.containsKey("RegionId")){
		            regionId = arguments.getLong("RegionId");
		        }
		        if (arguments.containsKey("SizeType")){
		        	sizeId = arguments.getLong("SizeType");
		        }
		    }
		    
		    fragment.setRegionId(regionId);
		    fragment.setSizeType(sizeId);
		    fragment.applyArguments(arguments);
		    
		    if (checkedStates != null) {
				// The flag is used once and then cleared, so only the next instantiation sees the
				// change; it requires replaceItems or setCheckedAll to have filled the list for this
				// position.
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
