/*
 * Handles a pick in the gender popup list. A changed value reloads the list from the top and
 * refreshes the header, and popup 0 is closed in every case.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.View;
import android.widget.AdapterView;

class FaceTopicFilterItemListener implements AdapterView.OnItemClickListener {
    final FaceTopicManagerListFragment fragment;
    FaceTopicFilterItemListener(FaceTopicManagerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int index, long arg) {
        // Entry 0 maps to -1, which together with an area filter of -1 makes contentView visible;
        // entry 2 gives a filter of 1.
        fragment.genderFilter = index - 1;
        // Picking the same value as savedGender skips the reload and only closes the popup.
        if (fragment.savedGender != fragment.genderFilter) {
            fragment.dataLoaded = true;
            fragment.listView.setSelection(0);
            fragment.onRetryClick();
            fragment.genderButton.setText(fragment.genderOptions[index]);
            fragment.contentView.setVisibility((fragment.genderFilter == -1 && fragment.areaFilter == -1) ? View.VISIBLE : View.GONE);
            fragment.observeHeaderLayout();
        }
        fragment.setPopupVisible(0, false);
    }
}
