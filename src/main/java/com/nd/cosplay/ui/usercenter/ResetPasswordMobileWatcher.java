/*
 * On each non-empty change, validates the lower-cased text of ResetPasswordMobileActivity's
 * phoneInput rather than the changed sequence. Clearing the field skips validation.
 */
package com.nd.cosplay.ui.usercenter;

class ResetPasswordMobileWatcher extends FileUtils {

    final ResetPasswordMobileActivity activity;

    ResetPasswordMobileWatcher(final ResetPasswordMobileActivity activity) {
        super(activity);

        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!s.toString().equals("")) {
            this.activity.validatePhone(this.activity.phoneInput.getText().toString().toLowerCase());
        }

    }
}
