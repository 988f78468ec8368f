/*
 * Enforces a display-length limit of 12 on EditUserInfoActivity's nicknameInput while typing. Over
 * the limit it shows an error and stores a Boolean tag of false. Otherwise it clears the error and
 * stores true.
 */
package com.nd.cosplay.ui.usercenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class NicknameLengthWatcher implements TextWatcher {

    private final EditUserInfoActivity activity;

    NicknameLengthWatcher(final EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        int length = SocialUiUtils.getDisplayLength(s);
        // Length comes from SocialUiUtils.getDisplayLength rather than String.length. A length of
        // 12 is still valid, while 13 sets the error.
        if (length > 12) {
            this.activity.nicknameInput.setError(this.activity.getString(R.string.ueser_name_length));
            // The validity result is kept on the view itself as a Boolean tag.
            this.activity.nicknameInput.setTag(false);
        } else {
            this.activity.nicknameInput.setError(null);
            this.activity.nicknameInput.setTag(true);
        }

    }
}
