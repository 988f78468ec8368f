/*
 * Avatar click handler: it reads the row position from the avatar's tag and opens the home page of
 * that item's operating account.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicOperate;

class OperateAccountClickListener implements View.OnClickListener {
    final AttentionDynamicAdapter adapter;

    OperateAccountClickListener(final AttentionDynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // AttentionDynamicAdapter.getView sets this tag to an Integer position on every bind.
        final int position = (Integer) v.getTag();
        final long uin = ((AttentionDynamicOperate) adapter.self.getItems().get(position)).getOperateAccountId();
        ActivityUtil.startUserHomeActivity(adapter.context, uin);
    }
}
