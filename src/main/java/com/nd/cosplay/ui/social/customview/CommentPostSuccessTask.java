/*
 * UI-thread follow-up after a comment is posted. Unless the activity is gone, it restores the
 * saved hint, clears the text, hides the keyboard, gives the local comment the server's id and
 * hands it to the added-comment listener. It then shows a toast and re-enables the send button.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;

class CommentPostSuccessTask implements Runnable {

    final CommentInputResponseListener owner;
    /**
     * The server's JSON reply. CommentInputResponseListener passes it as the third constructor
     * argument.
     */
    final JsonObject json;
    /**
     * Despite its name, this is the request's data object (passed second by the caller), and it is
     * cast to CommentInfo below; the server reply is in json.
     */
    final Object response;

    CommentPostSuccessTask(CommentInputResponseListener owner,
            Object response, JsonObject json) {
        this.owner = owner;
        this.response = response;
        this.json = json;
    }

    @Override
    public void run() {
        if(owner.inputBox.getContext() == null 
                || ((Activity)owner.inputBox.getContext()).isFinishing()) {
            Log.w("CommentInputboxView", "the activity is finishing.");
            return;
        }

        // Restores the hint that setEditViewActivity stored under id_hint.
        String str = (String) owner.inputBox.inputEdit.getTag(R.id.id_hint);
        owner.inputBox.inputEdit.setHint(str);
        owner.inputBox.inputEdit.setText("");
        SocialUiUtils.hideKeyboard(owner.inputBox.getContext());
        if(response != null)
        {
            CommentInfo comment = (CommentInfo) response;
            // The server's CommentId replaces the local id. A later reply to this comment can then
            // use it as the parent, since sendComment turns the tag's auto id into parentId.
            comment.setAutoId(json.get("CommentId").getAsInt());
            if(owner.inputBox.onCommentChangedListener != null)
                owner.inputBox.onCommentChangedListener.onCommentAdded(comment);
        }
        Toast.makeText(owner.inputBox.getContext(), 
                "评论发表成功!", Toast.LENGTH_SHORT).show();
        // Re-enabled last, pairing with the disable in sendComment.
        owner.inputBox.sendButton.setEnabled(true);
    }

};
