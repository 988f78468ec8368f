/*
 * On every edit, rechecks the password pair with passwordEdit first and confirmPasswordEdit
 * second. SecondFieldWatcher uses the opposite order.
 */
package com.nd.cosplay.ui.usercenter;

class FirstFieldWatcher extends ActivityTextWatcher
{
    final UserRegisterActivity activity;
    FirstFieldWatcher(UserRegisterActivity theActivity){
        super(theActivity);
        activity = theActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        activity.validatePasswordPair(activity.passwordEdit,activity.confirmPasswordEdit);
    }
}
