/*
 * Revalidates the new-password field of ChangePasswordActivity on each keystroke and, once a
 * confirmation has been typed, rechecks that the two fields agree.
 */
package com.nd.cosplay.ui.usercenter;

import android.text.Editable;
import android.text.TextWatcher;

class ChangePasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    ChangePasswordWatcher(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        this.activity
                .validatePasswordField(this.activity.newPasswordInput, s.toString());

        // An empty confirmation field is skipped, so the pair check does not run before the user
        // has started typing the confirmation.
        if (!this.activity.confirmPasswordInput.getText().toString().isEmpty()) {
            this.activity
                    .validatePasswordPair(this.activity.newPasswordInput, this.activity.confirmPasswordInput);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
