/*
 * Clickable span over the actor's name in entries with operate codes 2, 4, 5 and 6. Tapping it
 * opens the actor's home page, and the name is drawn in the social text color with no underline.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicOperate;

class ActorNameSpan extends ClickableSpan {
    final AttentionDynamicAdapter adapter;

    ActorNameSpan(final AttentionDynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reads the row position from the TextView's tag, which getView sets, then looks up that
        // item's operating account.
        int position = (Integer) v.getTag();
        final long uin = ((AttentionDynamicOperate) adapter.self.getItems().get(position)).getOperateAccountId();
        ActivityUtil.startUserHomeActivity(adapter.context, uin);

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(adapter.context.getResources().getColor(R.color.social_text_sn));
        ds.setUnderlineText(false);
    }
}
