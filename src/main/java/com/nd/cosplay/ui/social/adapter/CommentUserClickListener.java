/*
 * Opens a user's home page when a comment avatar or nickname is tapped, taking the user id from
 * the view's tag.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;

class CommentUserClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    CommentUserClickListener(CommentListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_user_avatar:
            case R.id.comment_nickname:
                // The tag holds the boxed uin set in getView; toString then parseLong turns it
                // back into a long.
                long uin = Long.parseLong(v.getTag().toString());
                ActivityUtil.startUserHomeActivity(adapter.context, uin);
                break;
            default:
                break;
        }
    }
}
