/*
 * After every edit, passes the watched field's full text to the register screen's validateEmail,
 * even when the text becomes empty.
 */
package com.nd.cosplay.ui.usercenter;

class InputTextWatcher extends ActivityTextWatcher
{
    final UserRegisterActivity activity;
    InputTextWatcher(UserRegisterActivity theActivity){
        super(theActivity);
        activity = theActivity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        activity.validateEmail(s.toString());
    }
}
