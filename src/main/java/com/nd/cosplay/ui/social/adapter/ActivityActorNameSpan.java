/*
 * Clickable span over the actor's name in a joined-activity entry: tapping it opens that user's
 * home page, and the name is drawn in the social text color with no underline.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicOperate;

class ActivityActorNameSpan extends ClickableSpan {
    final AttentionDynamicAdapter adapter;

    ActivityActorNameSpan(final AttentionDynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The widget passed in is the row's nameText, and getView sets its tag to the row
        // position.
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
