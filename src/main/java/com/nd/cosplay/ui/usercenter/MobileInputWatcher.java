/*
 * On each non-empty change, validates the lower-cased text of VerifyMobileActivity's mobileEdit
 * rather than the changed sequence. Clearing the field skips validation entirely.
 */
package com.nd.cosplay.ui.usercenter;

class MobileInputWatcher extends MobileInputListener {
    final VerifyMobileActivity activity;

    MobileInputWatcher(final VerifyMobileActivity activity) {
        super(activity);

        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!s.toString().equals("")) {
            this.activity.validateMobile(this.activity.mobileEdit.getText().toString().toLowerCase());
        }

    }
}
