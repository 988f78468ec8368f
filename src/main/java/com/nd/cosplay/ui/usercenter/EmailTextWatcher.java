/*
 * Runs on each change that leaves the watched text non-empty. It reads the register screen's
 * userNameEdit rather than the changed text, lower-cases it, and passes it to validateUserName.
 */
package com.nd.cosplay.ui.usercenter;

class EmailTextWatcher extends ActivityTextWatcher
{
    final UserRegisterActivity activity;
    EmailTextWatcher(UserRegisterActivity theActivity){
        super(theActivity);
        activity = theActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // validate user name
        if (!s.toString().equals("")) {
            String userName = activity.userNameEdit.getText().toString().toLowerCase();
            activity.validateUserName(userName);
        }
    }
}
