/*
 * Sends a comment from the input box when its send button is clicked. A logged-out click opens the
 * login screen and registers a callback that retries the send after login. sendComment validates
 * the trimmed text and builds a local CommentInfo: the author comes from the session, the optional
 * parent from the input's tag, plus a formatted timestamp. It passes this CommentInfo with the
 * request to the API client. The button stays disabled until the response side turns it back on.
 */
package com.nd.cosplay.ui.social.customview;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

class CommentSendClickListener implements View.OnClickListener {

    final CommentInputboxView inputBox;

    CommentSendClickListener(CommentInputboxView inputBox) {
        this.inputBox = inputBox;
    }

    @SuppressLint("SimpleDateFormat")
    void sendComment(View v) {
        String content = inputBox.inputEdit.getText().toString().trim();
        // Whitespace-only text trims to an empty string and is rejected with a toast.
        if(content.length() <= 0) {
            Toast.makeText(inputBox.getContext(), R.string.comment_text_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // The 250 limit is checked against SocialUiUtils.getDisplayLength, not String.length.
        int inputLen = SocialUiUtils.getDisplayLength(content);
        if(inputLen > 250) {
            Toast.makeText(inputBox.getContext(), R.string.comment_too_long, Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled before the request so repeated clicks cannot post twice.
        // CommentInputResponseListener and CommentPostSuccessTask enable it again.
        v.setEnabled(false);
        CommentInfo possibleParent = null;
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setContent(content);

        // The edit text's plain tag holds the comment being replied to, if any; the hint lives
        // under a separate tag key.
        possibleParent = (CommentInfo)inputBox.inputEdit.getTag();
        long parentId = -1;
        if (null != possibleParent) {
            // An auto id of 0 maps to -1, the same value a top-level comment uses. For example,
            // replying to a comment with auto id 57 sends parentId 57.
            parentId = possibleParent.getAutoId() != 0? possibleParent.getAutoId() : -1;
            commentInfo.setParentId(parentId);
            commentInfo.setCommentedUin(possibleParent.getUin());
            commentInfo.setCommentedNickName(possibleParent.getAccountNickName());
        } else {
            commentInfo.setParentId(parentId);
            commentInfo.setCommentedUin(-1);
            commentInfo.setCommentedNickName(null);
        }

        // Reads userInfo directly; both paths into sendComment check isLoggedIn first.
        UserInfo userInfo = UserSession.getInstance().userInfo;
        commentInfo.setUin(userInfo.uin);
        commentInfo.setAccountNickName(userInfo.nickName);
        commentInfo.setIconPath(userInfo.iconUrl);

        // The creation time is stamped locally as yyyy-MM-dd HH:mm:ss in the device's default time
        // zone.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        commentInfo.setCreatTime(sd.format(new Date(System.currentTimeMillis())));
        ApiClient.getInstance().commentAlbum(inputBox.getApiType(), inputBox.getAlbumId(),
                content, parentId, commentInfo, inputBox.responseListener);
    }

    @Override
    public void onClick(View v) {
        // Only btn_send is handled; clicks from any other id are ignored.
        switch (v.getId()) {
        case R.id.btn_send:
            if(UserSession.getInstance().isLoggedIn()) {
                sendComment(v);
            } else {
                ActivityUtil.startLoginActivity(inputBox.getContext());
                UserLoginActivity.setResultHandler(new CommentLoginCallback(this, v));
            }
            break;

        default:
            break;
        }
    }
}
