/*
 * Rebuilds the category tab strip from the pager adapter's items, then lines up the selected tab,
 * category id and pager page. It touches views, so it is meant to run on the UI thread. When the
 * context is null or its Activity is finishing, it only logs a warning.
 */
package com.nd.cosplay.ui.goods;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;

class CategoryTabsUpdater implements Runnable {
	final GoodsManagerFragment fragment;

	CategoryTabsUpdater(GoodsManagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if(fragment.getContext() != null
				&& !(((Activity)fragment.getContext()).isFinishing()) ) {
			fragment.pagerAdapter.notifyDataSetChanged();
			fragment.tabButtons.clear();fragment.tabGroup.removeAllViews();

			// Stays 0 when no item id matches getCategoryId(); e.g. ids [3, 7, 9] with category 7
			// give index 1, while category 42 gives 0.
			int index = 0;
			for (int i = 0 ; i < fragment.pagerAdapter.getItems().size(); i++) {
				GoodsCategoryInfo category = fragment.pagerAdapter.getItems().get(i);
				RadioButton b = (RadioButton) LayoutInflater.from(fragment.getContext()).inflate(R.layout.common_tab_button, fragment.tabGroup, false);
				// Id and tag both equal the list position, so a button maps straight back to its
				// adapter item.
				b.setId(i);
				b.setText(category.getName().trim());
				b.setTag(i);
				if (category.getId() == fragment.getCategoryId()) {
					index = i;
				}else {
					b.setChecked(false);
				}

				fragment.tabGroup.addView(b);
				fragment.tabButtons.add(b);
			}
			// Only a changed index updates the category id and moves the pager without animation.
			// With index 0 and selectedIndex 2, categoryId becomes the first item's id.
			if (fragment.selectedIndex != index) {
				fragment.selectedIndex = index;
				if (!fragment.tabButtons.isEmpty()) {
					fragment.selectTab(fragment.selectedIndex);
					fragment.setCategoryId(fragment.pagerAdapter.getDataItem(fragment.selectedIndex).getId());
				}
				fragment.viewPager.setCurrentItem(fragment.selectedIndex, false);
			} else if (!fragment.tabButtons.isEmpty()) {
				fragment.selectTab(fragment.selectedIndex);
			}
		}else {
			Log.w(GoodsManagerFragment.TAG, "the activity is finishing.");
		}
	}
}
