/*
 * Text watcher built on ScrollListener that, on every change, passes emailEdit and passwordEdit,
 * in that order, to the activity's validatePasswordPair.
 */
package com.nd.cosplay.ui.usercenter;

class MobileFirstFieldWatcher extends ScrollListener {
    final UserRegisterMobileActivity activity;

    MobileFirstFieldWatcher(final UserRegisterMobileActivity activity) {
        super(activity);

        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        this.activity.validatePasswordPair(this.activity.emailEdit, this.activity.passwordEdit);

    }
}
