/*
 * JSON response callback that turns on the fragment's hasCommentEnabled flag when the reply
 * carries ResultCode 0.
 */
package com.nd.cosplay.ui.social.common;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;

class CommentLoginHandler implements JsonResponseCallback {
    final BaseCommentFragment fragment;

    CommentLoginHandler(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public void onResponse(short status, int errorCode, JsonObject jsonObject, Object data) {
        // A missing or nonzero ResultCode leaves the flag as it was; this handler never sets it
        // back to false.
        if (jsonObject.get("ResultCode") != null && jsonObject.get("ResultCode").getAsInt() == 0) {
            this.fragment.hasCommentEnabled = true;
        }
    }
}
