/*
 * Watcher built on FileUtils that passes the changed text to
 * ResetPasswordMobileActivity.validatePassword on every edit, including when the field becomes
 * empty.
 */
package com.nd.cosplay.ui.usercenter;

class ResetPasswordPasswordWatcher extends FileUtils {

    final ResetPasswordMobileActivity activity;

    ResetPasswordPasswordWatcher(final ResetPasswordMobileActivity activity) {
        super(activity);

        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        this.activity.validatePassword(s.toString());

    }
}
