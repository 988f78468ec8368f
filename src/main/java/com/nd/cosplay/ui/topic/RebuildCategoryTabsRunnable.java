/*
 * Rebuilds the topic manager's category tabs. It refreshes the pager and inflates one radio button
 * per category. It then picks the tab whose id matches the fragment's category id, shows that
 * page, asks the page to load more and hides the loading animation. None of this happens while the
 * activity is finishing.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.LoadMoreListener;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;

class RebuildCategoryTabsRunnable implements Runnable {
    final TopicManagerFragment fragment;

    RebuildCategoryTabsRunnable(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (((Activity) fragment.getContext()).isFinishing()) {
            Log.w("TopicManagerFragment", "the activity is finishing.");
        } else {
            // 通知 adapter 刷新页面
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.categoryButton.setText(fragment.bigCategoryName);

            fragment.radioButtons.clear();
            fragment.indicatorGroup.removeAllViews();

            // When no category matches the current id, the first tab is used.
            int defaultPosition = 0;

            // 生成导航按钮
            for (int i = 0; i < fragment.pagerAdapter.getItems().size(); i++) {
                TopicCategory category = fragment.pagerAdapter.getItems()
                        .get(i);
                RadioButton button = (RadioButton) LayoutInflater
                        .from(fragment.getContext()).inflate(
                                R.layout.item_category, fragment.indicatorGroup,
                                false);
                // Both the id and the tag hold the index. CategoryRadioCheckListener finds the
                // view by its checked id and reads the tag as the page position.
                button.setId(i);
                button.setText(category.getName().trim());
                button.setTag(i);
                // Example: categories with ids 7, 9 and 12 and a current id of 9 give
                // defaultPosition 1. If several categories match, the last one wins.
                if (category.getId() == fragment.getCategoryId()) {
                    defaultPosition = i;
                }
                fragment.indicatorGroup.addView(button);
                fragment.radioButtons.add(button);
            }
            // 如果已存在的选中索引和最有效索引不匹配，则更新
            if (fragment.selectedIndex != defaultPosition) {
                fragment.selectedIndex = defaultPosition;
            }

            // selectedIndex is updated before the button is checked and the page is set, so the
            // change listeners see a matching index and skip their own work.
            fragment.checkRadioButton(defaultPosition);
            fragment.setCurrentPage(defaultPosition);

            Fragment fragmentObj = fragment.pagerAdapter.getExistingFragment(
                    fragment.selectedIndex);
            if (fragmentObj != null
                    && fragmentObj instanceof LoadMoreListener) {
                ((LoadMoreListener) fragmentObj).onLoadMore();
            }
            fragment.hideLoadingAnimation();
        }
    }
}
