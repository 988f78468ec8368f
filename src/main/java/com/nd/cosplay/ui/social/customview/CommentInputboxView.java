/*
 * A comment input box made of an EditText and a send button, inflated from one layout. Send clicks
 * go to CommentSendClickListener, and responseListener holds a CommentInputResponseListener; both
 * are created as field initializers with this view. setEditViewActivity prepares the box for a new
 * comment or for a reply to a given CommentInfo: it picks the hint, tags the EditText with the
 * target comment and the hint, focuses the field and raises the keyboard. hideInput clears the
 * focus and hides the keyboard. albumId, apiType and the comment listener are stored here behind
 * getters and setters.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;

/**
 * 相册图片评论输入框，不包括评论列表
 * 
 */
public class CommentInputboxView extends LinearLayout {
    public EditText inputEdit;
    public Button sendButton;

    // 相册id
    private long albumId = 0;
    // Api访问类型
    private int apiType = 2;

    // 评论变更监听器
    OnCommentAddedListener onCommentChangedListener = null;

    public CommentInputboxView(Context context) {
        super(context);

        initView(context);
        initListeners();
    }

    public CommentInputboxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentInputboxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
        initListeners();
    }

    /**
     * Created before the constructor body runs, so initListeners can attach it. initView must
     * still run first so that sendButton is not null.
     */
    private OnClickListener clickListener = new CommentSendClickListener(this);

    JsonResponseCallback responseListener = new CommentInputResponseListener(this);

    private void initListeners() {
        sendButton.setOnClickListener(clickListener);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_edit_text_box, this);
        inputEdit = (EditText) findViewById(R.id.edittext_inputbox);
        sendButton = (Button) findViewById(R.id.btn_send);
    }

    public void refresh() {

    }

    /**
     * The view's context must be an Activity; otherwise the cast below throws ClassCastException.
     */
    public void hideInput() {
        inputEdit.clearFocus();
        ((Activity) getContext()).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 隐藏键盘
        SocialUiUtils.hideKeyboard(getContext());
    }

    public long getAlbumId() {
        return albumId;
    }

    public int getApiType() {
        return apiType;
    }

    public OnCommentAddedListener getOnCommentChangedListener() {
        return onCommentChangedListener;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    /**
     * Stores the album id, then calls refresh.
     */
    public void setData(long albumId) {
        setAlbumId(albumId);
        refresh();
    }

    public void setEditViewActivity(CommentInfo comInfo) {
        // Example: for a reply to a comment whose nickname is set, the nickname fills the reply
        // format string. A null comment or a null nickname falls back to the plain write-comment
        // hint.
        String hint = null;
        if ((comInfo != null) && (comInfo.getAccountNickName() != null)) {
            hint = String.format(getContext().getString(R.string.str_reply_somebody),
                    comInfo.getAccountNickName());
        } else {
            hint = getContext().getString(R.string.str_write_comment);
        }
        inputEdit.setHint(hint);
        // The target comment (null for a top-level comment) is kept as the plain tag, and the
        // chosen hint under the id_hint key, so both can be read back from the EditText later.
        inputEdit.setTag(comInfo);
        inputEdit.setTag(R.id.id_hint, hint);

        // Focus is made possible and requested in touch mode as well before the keyboard is shown,
        // since the keyboard attaches to the focused field.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocusFromTouch();
        inputEdit.requestFocus();

        // 弹出键盘
        SocialUiUtils.showKeyboard(getContext(), inputEdit);
    }

    public void setOnCommentChangedListener(OnCommentAddedListener onCommentChangedListener) {
        this.onCommentChangedListener = onCommentChangedListener;
    }
}
