/*
 * Receives API replies for the comment input box, and only action 19 gets specific handling. For
 * action 19, a null reply or a non-zero status re-enables the send button so the user can retry,
 * and non-zero statuses also go to the shared error handler. On success, a CommentPostSuccessTask
 * is queued on the UI thread with the request's data object and the JSON reply.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class CommentInputResponseListener implements JsonResponseCallback {

    final CommentInputboxView inputBox;

    CommentInputResponseListener(CommentInputboxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject response,
            Object data) {

		if(response == null) {
			Log.d("CommentInputboxView",
                    "actionId:"+actionId+" statusCode:"+statusCode+" response is null.");
			if (actionId == 19) inputBox.sendButton.setEnabled(true);
			return;
		}

        Log.d("CommentInputboxView", "actionId:"+actionId+" statusCode:"
                +statusCode+" response:"+response.toString());

        if (statusCode != 0) {
            SocialUiUtils.handleResponse(inputBox.getContext(), statusCode, response);

            switch (actionId) {
            // 发表评论
            case 19:
                inputBox.sendButton.setEnabled(true);
                break;
            }
            return;
        }

        // The success task touches views, so it is queued on the UI thread. This cast requires the
        // input box's context to be an Activity.
        switch (actionId) {
        // 发表评论
        case 19:
            ((Activity)inputBox.getContext()).runOnUiThread(
                    new CommentPostSuccessTask(this, data, response));
            break;
        }
    }
}
