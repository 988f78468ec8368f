/*
 * Clickable span over the @name prefix of a reply: tapping it opens the replied-to user's home
 * page, and it draws in the strong green text color without an underline.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;

class CommentUserSpan extends ClickableSpan {
    final CommentListAdapter adapter;
    final CommentInfo comment;

    CommentUserSpan(CommentListAdapter adapter, CommentInfo comment) {
        super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View widget) {
        long uin = comment.getCommentedUin();
        ActivityUtil.startUserHomeActivity(adapter.context, uin);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding updateDrawState replaces the default link look, which would use the link
        // color and an underline.
        ds.setColor(adapter.context.getResources().getColor(R.color.text_strong_green));
        ds.setUnderlineText(false);
    }

}
