/*
 * Enforces a display-length limit of 30 on EditUserInfoActivity's descInput while typing. Over the
 * limit it shows an error and stores a Boolean tag of false. Otherwise it clears the error and
 * stores true.
 */
package com.nd.cosplay.ui.usercenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class SignatureLengthWatcher implements TextWatcher {

    private final EditUserInfoActivity activity;

    SignatureLengthWatcher(final EditUserInfoActivity activity) {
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
        // 30 is still valid, while 31 sets the error.
        if (length > 30) {
            this.activity.descInput.setError(this.activity
                    .getString(R.string.user_signature_length));
            // The validity result is kept on the view itself as a Boolean tag.
            this.activity.descInput.setTag(false);
        } else {
            this.activity.descInput.setError(null);
            this.activity.descInput.setTag(true);
        }

    }
}
