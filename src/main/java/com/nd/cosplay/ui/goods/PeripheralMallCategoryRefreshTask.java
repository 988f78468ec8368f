/*
 * Rebuilds the mall's category tabs after category data arrives. It refreshes the pager, keeps
 * every page alive, creates one radio button per category, checks the first one and hides the
 * loading view. It touches views, so it must run on the UI thread.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;

class PeripheralMallCategoryRefreshTask implements Runnable {
    final PeripheralMallFragment fragment;

    PeripheralMallCategoryRefreshTask(PeripheralMallFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // When the host activity is closing, it stops here without rebuilding anything or hiding
        // the loading view.
        if (this.fragment.getActivity().isFinishing()) {
            Log.w("GoodsListActivity", "the activity is finishing.");
            return;
        }
        this.fragment.pagerAdapter.notifyDataSetChanged();
        // Setting the offscreen limit to the page count keeps every category page alive. With 5
        // pages the limit is 5, so switching tabs never destroys a page.
        this.fragment.viewPager.setOffscreenPageLimit(this.fragment.pagerAdapter.getItems().size());
        // Both the list and the group are cleared first, so repeated runs do not duplicate tabs.
        this.fragment.tabButtons.clear();
        this.fragment.tabGroup.removeAllViews();
        for (int i = 0; i < this.fragment.categories.size(); i++) {
            GoodsCategoryInfo category = this.fragment.categories.get(i);
            RadioButton tb = (RadioButton) LayoutInflater.from(this.fragment.context).inflate
            		(R.layout.perimeter_tab_button, this.fragment.tabGroup, false);
            tb.setText(category.getName().trim());
            // The tag is the category index that PeripheralMallTabCheckedListener turns into a
            // pager page.
            tb.setTag(Integer.valueOf(i));
            this.fragment.tabGroup.addView(tb);
            this.fragment.tabButtons.add(tb);
        }
        // With no categories, the first-tab check is skipped and only the loading view is hidden.
        if (this.fragment.tabButtons.size() <= 0) {
            this.fragment.hideLoading();
            return;
        }
        this.fragment.tabGroup.check(this.fragment.tabButtons.get(0).getId());
        // The selection is reset to 0 only when another tab was selected. Otherwise the pager
        // position is left alone.
        if (this.fragment.selectedIndex != 0) {
        	this.fragment.selectedIndex = 0;
        	if (!this.fragment.tabButtons.isEmpty()) {
        		this.fragment.selectTab(this.fragment.selectedIndex);
        	}
            this.fragment.viewPager.setCurrentItem(this.fragment.selectedIndex, false);
        }
        this.fragment.hideLoading();
    }
}
