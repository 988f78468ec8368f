/*
 * Click handler that confirms the topic selection by passing the clicked view to the fragment's
 * listener; with no listener set, the click is ignored.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class ManagerButtonClickListener implements View.OnClickListener {

    final TopicCategoryManagerFragment fragment;

    ManagerButtonClickListener(TopicCategoryManagerFragment NewCategoryFragment) {
        this.fragment = NewCategoryFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onSelectionConfirmed(v);
        }
    }

}
