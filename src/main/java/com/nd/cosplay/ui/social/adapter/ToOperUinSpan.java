/*
 * A link span drawn orange without underline that opens the home screen of the first user in the
 * tapped item's target list.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;

/**
 * 处理点击被操作用户, 打开用户主页
 */
class ToOperUinSpan extends ClickableSpan {
    final AttentionDynamicAdapter owner;

    ToOperUinSpan(AttentionDynamicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        // Only the first entry of the target list is used, so that list must be non-empty; the
        // position comes from the tapped view's Integer tag.
        long uin = owner.self.getItems().get(position).getToOpersList().get(0).getUin();
        ActivityUtil.startUserHomeActivity(owner.context, uin);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(owner.context.getResources().getColor(R.color.orange_color));
        ds.setUnderlineText(false);
    }
}
