/*
 * Size listener that reports each view resize to the comment fragment's handler as message 2, with
 * arg1 telling whether the view shrank.
 */
package com.nd.cosplay.ui.social.common;

import android.os.Message;

import com.nd.cosplay.common.widget.OnSizeChangedListener;

class CommentSizeListener implements OnSizeChangedListener {
    final BaseCommentFragment fragment;

    CommentSizeListener(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 2 when the view got shorter, 1 otherwise
        int keyboardVisible = h < oldh ? 2 : 1;
        // Example: a height change from 1200 to 700 sends arg1 2, while a taller or equal height
        // sends 1.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = keyboardVisible;
        this.fragment.handler.sendMessage(msg);
    }
}
