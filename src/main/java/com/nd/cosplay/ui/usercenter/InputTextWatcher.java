package com.nd.cosplay.ui.usercenter;

class InputTextWatcher extends ActivityTextWatcher
{
    final UserRegisterActivity activity;
    InputTextWatcher(UserRegisterActivity theActivity){
        super(theActivity);
        activity = theActivity;
    }
    @Override
    public void onTextChanged(CharSequence s1, int arg1, int arg2,
                              int arg3) {
        // Every change is validated, including the change to empty text.
        activity.validateEmail(s1.toString());
    }
}
