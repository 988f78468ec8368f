/*
 * Opens the list of users who praised an album when the praise button in a PraiseListView is
 * clicked.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;

/**
 * 此类功能为PraiseListView的事件处理类。
 *
 */
class PraiseListClickListener implements  View.OnClickListener {
    final PraiseListView praiseListView;

    PraiseListClickListener(PraiseListView praiseListView) {
        this.praiseListView = praiseListView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.praise_button:
                // With zero praises the click does nothing, so an empty praiser list is never
                // opened.
                if (praiseListView.getPraiseNum() > 0)
                    ActivityUtil.startPraiserListActivity(praiseListView.getContext(),
                        praiseListView.getAlbumId(), praiseListView.getApiType());

                break;
        }
    }
}
