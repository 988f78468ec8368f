/*
 * Handles a pick in the area popup list, the counterpart of FaceTopicFilterItemListener, and
 * closes popup 1 in every case.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.View;
import android.widget.AdapterView;

class FaceTopicSortItemListener implements AdapterView.OnItemClickListener {
    final FaceTopicManagerListFragment fragment;
    FaceTopicSortItemListener(FaceTopicManagerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Entry 0 maps to -1, meaning no area filter. A value different from savedArea resets the
        // list to the top and reloads through onRetryClick. It also takes the button text from
        // areaOptions[index] and shows contentView only while both filters are -1.
        fragment.areaFilter = index - 1;
        if (fragment.areaFilter != fragment.savedArea) {
            fragment.dataLoaded = true;
            fragment.listView.setSelection(0);
            fragment.onRetryClick();
            fragment.areaButton.setText(fragment.areaOptions[index]);
            fragment.contentView.setVisibility((fragment.genderFilter == -1 && fragment.areaFilter == -1) ? View.VISIBLE : View.GONE);
            fragment.observeHeaderLayout();
        }
        fragment.setPopupVisible(1, false);
    }
}
