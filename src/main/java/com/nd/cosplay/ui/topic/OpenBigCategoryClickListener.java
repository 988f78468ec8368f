/*
 * Opens the big category picker for the manager fragment, passing request code 1111 and the
 * fragment's current big category id and name.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class OpenBigCategoryClickListener implements View.OnClickListener {
    final TopicManagerFragment fragment;

    OpenBigCategoryClickListener(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 打开大分类选择页
        BigCategoryActivity.launch(fragment.getActivity(), fragment,
                1111, fragment.bigCategoryId, fragment.bigCategoryName);
    }
}
