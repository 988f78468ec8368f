/*
 * Applies UI commands posted to a BaseCommentFragment through a Handler. A message with what 1
 * hides the input area and gives the CommentInfo in obj to the fragment's input box. With what 2
 * the input is shown when arg1 is 1 and hidden for any other arg1. Other what values are ignored.
 */
package com.nd.cosplay.ui.social.common;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;

class CommentHandler extends Handler {
    final BaseCommentFragment fragment;

    CommentHandler(BaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            CommentInfo info = (CommentInfo) msg.obj;
            fragment.setInputVisible(false);
            fragment.inputBox.setEditViewActivity(info);
            break;
        case 2:
            if (msg.arg1 == 1) {
                fragment.setInputVisible(true);
            } else {
                fragment.setInputVisible(false);
            }
            break;
        }
    }
}
