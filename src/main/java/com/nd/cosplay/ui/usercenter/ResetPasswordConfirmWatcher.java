/*
 * Watcher built on FileUtils that, on every edit, passes codeInput's text and the changed text, as
 * the second argument, to checkPasswordsMatch.
 */
package com.nd.cosplay.ui.usercenter;

class ResetPasswordConfirmWatcher extends FileUtils {

    final ResetPasswordMobileActivity activity;

    ResetPasswordConfirmWatcher(final ResetPasswordMobileActivity activity) {
        super(activity);

        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        this.activity.checkPasswordsMatch(this.activity.codeInput.getText().toString(),
                s.toString());

    }
}
