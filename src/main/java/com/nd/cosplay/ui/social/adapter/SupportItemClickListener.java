/*
 * Opens a supporter's home page when their avatar is tapped, reading the user id from the avatar's
 * tag, which SupportListAdapter sets to the uin; taps on other view ids are ignored.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;

class SupportItemClickListener implements View.OnClickListener {
    final SupportListAdapter adapter;

    SupportItemClickListener(SupportListAdapter adapter) {
        this.adapter = adapter;
    }

    // ------------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        String tag = v.getTag().toString();
        long uid = Long.parseLong(tag);

        switch (v.getId()) {
            case R.id.item_support_user_avatar:
                ActivityUtil.startUserHomeActivity(adapter.getContext(), uid);
                break;
        }
    }
}
