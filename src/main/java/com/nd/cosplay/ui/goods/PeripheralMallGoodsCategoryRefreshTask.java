/*
 * Rebuilds the goods list fragment's category tabs on the UI thread. After refreshing the pager,
 * it creates one radio button per category, each followed by a 2-pixel divider. It then checks the
 * first tab, resets the selection to page 0, and shows the tab group and pager before hiding the
 * loading view.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;

class PeripheralMallGoodsCategoryRefreshTask implements Runnable {
    final PeripheralMallGoodsListFragment fragment;

    PeripheralMallGoodsCategoryRefreshTask(PeripheralMallGoodsListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // When the host activity is finishing, it returns before any view work, which also skips
        // the visibility changes and hideLoading.
        if (this.fragment.getActivity().isFinishing()) {
            Log.w("GoodsListActivity", "the activity is finishing.");
            return;
        }
        this.fragment.pagerAdapter.notifyDataSetChanged();

        // The list and the group are both cleared first, so a repeated run does not duplicate tabs
        // or dividers.
        this.fragment.tabButtons.clear();
        this.fragment.tabGroup.removeAllViews();
        for (int i = 0; i < this.fragment.categories.size(); i++) {
            GoodsCategoryInfo category = this.fragment.categories.get(i);
            RadioButton tb = (RadioButton) LayoutInflater.from(this.fragment.context).inflate
            		(R.layout.goods_list_tab_button, this.fragment.tabGroup, false);
            tb.setText(category.getName().trim());
            tb.setTag(Integer.valueOf(i));
            this.fragment.tabGroup.addView(tb);
            
            // The divider goes into the group but not into tabButtons. tabButtons indexes
            // therefore match category indexes, while group child indexes do not: category 2's
            // button is child 4.
            View line = new View(this.fragment.context);
            line.setBackgroundResource(R.drawable.bg_deep_purple_shape);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            line.setLayoutParams(lp);
            this.fragment.tabGroup.addView(line);
            
            this.fragment.tabButtons.add(tb);
        }
        // Unlike PeripheralMallCategoryRefreshTask, an empty category list does not return early.
        // It still reaches the lines that show the tab group and pager.
        if (0 < this.fragment.tabButtons.size()) {
            this.fragment.tabGroup.check(this.fragment.tabButtons.get(0).getId());
        }
        if (this.fragment.selectedIndex != 0) {
        	this.fragment.selectedIndex = 0;
        	if (!this.fragment.tabButtons.isEmpty()) {
        		this.fragment.selectTab(this.fragment.selectedIndex);
        	}
            this.fragment.viewPager.setCurrentItem(this.fragment.selectedIndex, false);
        }
        // Both views are made visible only after the tabs exist and the selection is settled.
        this.fragment.tabGroup.setVisibility(View.VISIBLE);
        this.fragment.viewPager.setVisibility(View.VISIBLE);
        this.fragment.hideLoading();
    }
}
