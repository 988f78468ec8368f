/*
 * A link span drawn orange without underline that opens the home screen of the operating account
 * of the tapped dynamic item.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;

/**
 * 处理点击操作用户, 打开用户主页
 */
class OperateAccountSpan extends ClickableSpan {
    final AttentionDynamicAdapter owner;

    OperateAccountSpan(AttentionDynamicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's tag must hold the item position as an Integer, which selects the item
        // in the owner's list whose operating account id is read.
        int position = (Integer) view.getTag();
        long uin = owner.self.getItems().get(position).getOperateAccountId();
        ActivityUtil.startUserHomeActivity(owner.context, uin);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(owner.context.getResources().getColor(R.color.orange_color));
        ds.setUnderlineText(false);
    }
}
