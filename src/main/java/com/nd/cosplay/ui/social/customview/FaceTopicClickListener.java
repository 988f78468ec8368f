/*
 * Opens the more screen for a face topic category when its header or footer text is clicked. The
 * clicked view's tag must hold an Integer index into the header's categoryNames.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.facetopic.FaceTopicMoreActivity;

class FaceTopicClickListener implements View.OnClickListener {

    final FaceTopicHeaderView headerView;

    FaceTopicClickListener(FaceTopicHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
        case R.id.tv_header_footer:
            int index = (Integer) v.getTag();
            // Passes the category name, 0, the face type and the index plus one; for example, tag
            // 2 sends 3.
            FaceTopicMoreActivity.start((Activity) this.headerView.context,
                    this.headerView.categoryNames[index], 0, this.headerView.faceType, index + 1);
            break;
        }
    }

};
