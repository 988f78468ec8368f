/*
 * Opens the user home of the grid entry whose position is stored as the tapped view's Integer tag,
 * using the adapter's context.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.ui.social.common.ActivityUtil;

class OperatorClickListener implements View.OnClickListener {
    final OperatorAdapter adapter;

    OperatorClickListener(OperatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        long uin = adapter.getItem(pos).getUin();

        ActivityUtil.startUserHomeActivity(adapter.context, uin);
    }
}
