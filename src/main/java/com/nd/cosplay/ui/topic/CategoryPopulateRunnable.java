/*
 * Rebuilds the big-category tab strip from the pager adapter's items and moves the fragment to the
 * chosen tab. It works directly on the fragment's fields. It empties the button list, indicator
 * map and radio group, then inflates one tab per item. Next it checks the chosen tab, sets the
 * pager page, hides the matching indicator and refreshes the current zone page. If that page
 * fragment does not exist yet, the zone refresh is retried once after 500 ms through
 * DelayedPopulateRunnable, and the loading animation is hidden either way.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.DateUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;

class CategoryPopulateRunnable implements Runnable {

    final TopicCategoryManagerFragment fragment;

    CategoryPopulateRunnable(TopicCategoryManagerFragment aFragment) {
        this.fragment = aFragment;
    }

    @Override
    public void run() {
        // The context is cast to Activity; a finishing activity leaves all views untouched.
        if (((Activity) fragment.getContext()).isFinishing()) {
            // 已经结束,忽略处理
            return;
        }
        // 重置分栏
        fragment.pagerAdapter.notifyDataSetChanged();

        // All three collections are emptied together so button list position, tab id and indicator
        // entry stay aligned with item position.
        fragment.radioButtons.clear();
        fragment.indicatorViews.clear();
        fragment.radioGroup.removeAllViews();
        // 添加分栏并保存按钮对象.
        int newIndex = 0;
        for (int i = 0; i < fragment.pagerAdapter.getItems().size(); i++) {
            BigCategoryInfo category = fragment.pagerAdapter.getItems().get(i);
            View itemView = LayoutInflater.from(fragment.getContext()).inflate(
                    R.layout.topic_bigcategory_item, fragment.radioGroup, false);
            RadioButton button = (RadioButton) itemView.findViewById(R.id.bigCategoryNameText);
            // Id, tag and loop position are all i; CategoryCheckedListener reads the tag back as
            // the target index.
            button.setId(i);
            button.setText(category.getName().trim());
            button.setTag(Integer.valueOf(i));
            ImageView indicatorView = (ImageView) itemView.findViewById(R.id.bigCategoryIndicator);
            // The new-content indicator is shown when the category has no stored entry in
            // bigCategoryMap, or when the stored lastUpdateTime is earlier than the item's.
            if (!fragment.bigCategoryMap.containsKey(category.getId())) {
                ((ImageView) itemView.findViewById(R.id.bigCategoryIndicator)).setVisibility(View.VISIBLE);
            } else {
                // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss and compared as
                // milliseconds; equal times leave the visibility as the layout sets it.
                if (DateUtils.parseToMillis(fragment.bigCategoryMap.get(category.getId()).getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss") < DateUtils.parseToMillis(category.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss")) {
                    ((ImageView) itemView.findViewById(R.id.bigCategoryIndicator)).setVisibility(View.VISIBLE);
                }
            }
            // 检查部分，决定默认选中的列表.
            if (category.getId() == fragment.getCategoryId()) {
                // If several items match, the last one wins; with no match newIndex stays 0. For
                // example, item ids 5, 9, 12 with requested id 9 give index 1.
                newIndex = i;
            }
            // With no requested category (-1), the first item's id becomes the selected id.
            if (fragment.getCategoryId() == -1 && i == 0) {
                fragment.selectedBigCategoryId = category.getId();
            }
            // 顺序添加
            fragment.radioGroup.addView(itemView);
            // 保存按钮对象
            fragment.radioButtons.add(button);
            fragment.indicatorViews.put(category.getId(), indicatorView);
        }
        // 指向新的列表.
        if (fragment.currentPosition != newIndex) {
            fragment.currentPosition = newIndex;
        }
        // Checking the button and setting the pager page both use the same index, so tab and page
        // agree.
        fragment.checkRadioButton(newIndex);
        fragment.setCurrentPage(newIndex);

        // The indicator of the selected category is hidden; ids of zero or below skip this step.
        if (fragment.selectedBigCategoryId > 0) {
            if (fragment.indicatorViews.containsKey(fragment.selectedBigCategoryId)) {
                fragment.indicatorViews.get(fragment.selectedBigCategoryId).setVisibility(View.GONE);
            }
        }

        // 刷新当前zone
        TopicZoneListFragment page = (TopicZoneListFragment) fragment.pagerAdapter.getExistingFragment(fragment.currentPosition);
        // A null page means no page fragment exists yet for this position, so the refresh is
        // posted for later.
        if (page != null) {
            // 刷新选项
            fragment.updateZoneFragment(page, fragment.currentPosition, false);
        } else {
            // View 还没有创建, 所以要延时.
            fragment.pager.postDelayed(new DelayedPopulateRunnable(this), 500);
        }
        // 合理显示页面
        fragment.hideLoadingAnimation();
    }
}
