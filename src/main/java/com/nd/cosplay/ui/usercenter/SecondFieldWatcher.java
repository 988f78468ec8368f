package com.nd.cosplay.ui.usercenter;

class SecondFieldWatcher extends ActivityTextWatcher
{
    final UserRegisterActivity activity;
    SecondFieldWatcher(UserRegisterActivity theActivity){
        super(theActivity);
        activity = theActivity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The order is the reverse of FirstFieldWatcher, and confirmPasswordEdit is treated as the
        // password's partner field.
        activity.validatePasswordPair(activity.confirmPasswordEdit, activity.passwordEdit);
    }
}
