/*
 * Builds one topic-zone fragment per big category, passing each the zone, the last update time and
 * the selection callback. The category id and zone id, set before pages are made, pick the single
 * page that opens on a zone; every other page gets -1. setCategoryMap must be called before any
 * page is created, because getItem and instantiateItem both look up the page's id in that map.
 * instantiateItem repeats these values on the fragment the base returns and also sets the parent
 * fragment.
 */
package com.nd.cosplay.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.social.adapter.BaseCustomFragmentPagerAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;
import com.nd.cosplay.ui.topic.TopicSelectionCallback;
import com.nd.cosplay.ui.topic.TopicZoneListFragment;

import java.util.HashMap;

/**
 * 话题大分类适配器
 */
public class TopicCategoryManagerPagerAdapter extends BaseCustomFragmentPagerAdapter<BigCategoryInfo> {
	private final static String TAG = TopicCategoryManagerPagerAdapter.class.getSimpleName();
	private TopicSelectionCallback selectionCallback = null;
	private BaseFragment parentFragment = null;

	public TopicCategoryManagerPagerAdapter(FragmentManager fm, BaseFragment parentFragment, TopicSelectionCallback selectionCallback) {
		super(fm);
		this.selectionCallback = selectionCallback;
		this.parentFragment = parentFragment;
	}

	@Override
	protected String getTagPrefix() {
		return TAG;
	}

	private HashMap<Long, BigCategoryInfo> categoryMap = null;
	private long categoryId = -1;
	private long zoneId = -1;

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryMap(HashMap<Long, BigCategoryInfo> categoryMap) {
		this.categoryMap = categoryMap;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setZoneId(long zoneId) {
		this.zoneId = zoneId;
	}

	@Override
	public Fragment getItem(int position) {
		long zone = -1;
		BigCategoryInfo info = items.get(position);

		// Example: with categoryId 7 and zoneId 12, the page whose id is 7 gets zone 12 and all
		// others keep -1.
		if (getCategoryId() == info.getId()) {
			zone = zoneId;
		}

		// The modify time stays null when the map has no entry for this category.
		String modifyTime = null;
		if (categoryMap.containsKey(info.getId())) {
			BigCategoryInfo item = categoryMap.get(info.getId());
			modifyTime = item.getLastUpdateTime();
		}

		TopicZoneListFragment fragment = TopicZoneListFragment.newInstance(info.getId(), zone, info.getCode(), modifyTime, selectionCallback);
		return fragment;
	}

	@Override
	public long getItemId(int position) {
		// Pages are identified by category id. A position at or past the end, such as 3 when there
		// are three items, yields 0.
		return position >= items.size() ? 0 : items.get(position).getId();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TopicZoneListFragment fragment = (TopicZoneListFragment) super.instantiateItem(container, position);
		if (fragment == null) {
			return fragment;
		}

		fragment.setParentFragment(parentFragment);

		BigCategoryInfo info = items.get(position);
		long zone = -1;
		if (getCategoryId() == info.getId()) {
			zone = zoneId;
		}

		String modifyTime = null;
		if (categoryMap.containsKey(info.getId())) {
			BigCategoryInfo item = categoryMap.get(info.getId());
			modifyTime = item.getLastUpdateTime();
		}

		fragment.setCategoryId(info.getId());
		fragment.setZoneId(zone);
		fragment.setCategoryCode(info.getCode());
		fragment.setCategoryModifyTime(modifyTime);
		fragment.setListener(selectionCallback);

		return fragment;
	}
}
