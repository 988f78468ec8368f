/*
 * Text watcher built on ScrollListener that, on every change, passes passwordEdit and emailEdit,
 * in that order, to the activity's validatePasswordPair.
 */
package com.nd.cosplay.ui.usercenter;

class MobileSecondFieldWatcher extends ScrollListener {
    final UserRegisterMobileActivity activity;

    MobileSecondFieldWatcher(final UserRegisterMobileActivity activity) {
        super(activity);

        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        this.activity.validatePasswordPair(this.activity.passwordEdit, this.activity.emailEdit);

    }
}
