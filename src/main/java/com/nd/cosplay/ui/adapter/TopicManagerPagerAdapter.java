/*
 * Supplies one topic-list fragment per topic category, each sharing the action callback given at
 * construction. getItem creates the fragment from the category id and code. instantiateItem sets
 * both again on whatever fragment the base returns, so the page carries its current category.
 */
package com.nd.cosplay.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.nd.cosplay.ui.social.adapter.BaseCustomFragmentPagerAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.topic.TopicActionCallback;
import com.nd.cosplay.ui.topic.TopicListFragment;

/**
 * 话题分类列表适配器
 */
public class TopicManagerPagerAdapter extends BaseCustomFragmentPagerAdapter<TopicCategory> {
	private final static String TAG = TopicManagerPagerAdapter.class.getSimpleName();
	private TopicActionCallback actionCallback = null;

	public TopicManagerPagerAdapter(FragmentManager fm, TopicActionCallback actionCallback) {
		super(fm);
		this.actionCallback = actionCallback;
	}

	@Override
	protected String getTagPrefix() {
		// The tag prefix is the simple class name.
		return TAG;
	}

	@Override
	public Fragment getItem(int position) {
		TopicCategory category = items.get(position);
		TopicListFragment fragment = TopicListFragment.newInstance(category.getId(), category.getCode(), actionCallback);
		return fragment;
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the category rather than the position; positions at or past items.size()
		// give 0.
		return position >= items.size() ? 0 : items.get(position).getId();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TopicListFragment fragment = (TopicListFragment) super.instantiateItem(container, position);
		if (fragment == null) {
			return fragment;
		}

		TopicCategory category = items.get(position);
		fragment.setCategoryId(category.getId());
		fragment.setCategoryCode(category.getCode());
		return fragment;
	}
}
