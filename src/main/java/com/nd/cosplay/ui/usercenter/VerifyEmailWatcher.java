/*
 * Passes the whole field text to the activity after each edit, including an empty string when the
 * field is cleared.
 */
package com.nd.cosplay.ui.usercenter;

import android.text.Editable;

/**
 * Validates the e-mail field of VerifyEmailActivity after each change.
 */
class VerifyEmailWatcher extends TextWatcherAdapter {

    private final VerifyEmailActivity activity;

    VerifyEmailWatcher(final VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.validateEmail(s.toString());
    }
}
