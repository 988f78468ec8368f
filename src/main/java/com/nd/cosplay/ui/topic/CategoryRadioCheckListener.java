/*
 * Turns a checked indicator radio button into a page switch. The button's tag is read as the page
 * index, then the pager moves, the fragment's category id is updated and the visible child page is
 * asked to load more.
 */
package com.nd.cosplay.ui.topic;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.nd.cosplay.ui.social.common.LoadMoreListener;

class CategoryRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TopicManagerFragment fragment;

    CategoryRadioCheckListener(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View selectedView = group.findViewById(checkedId);
        if (selectedView != null) {
            // The tag holds the button's Integer position, which is set when the tabs are built. A
            // button without such a tag would fail at this unboxing.
            int position = (Integer) selectedView.getTag();
            Log.d("TopicManagerFragment", "onCheckedChanged position:" + position
                    + " current fragment index:" + fragment.selectedIndex);
            if (fragment.selectedIndex != position) {
                // Setting this before the page change means the pager listener sees a matching
                // index and does not repeat this work.
                fragment.selectedIndex = position;

                // 切换页面
                fragment.setCurrentPage(fragment.selectedIndex);
                fragment.setCategoryId(fragment.pagerAdapter
                        .getDataItem(fragment.selectedIndex).getId());

                Fragment fragmentObj = fragment.pagerAdapter
                        .getExistingFragment(fragment.selectedIndex);
                if (fragmentObj != null
                        && fragmentObj instanceof LoadMoreListener) {
                    ((LoadMoreListener) fragmentObj).onLoadMore();
                }
            }
        }
    }
}
