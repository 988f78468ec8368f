/*
 * A Runnable that holds a message and, when run, opens the login screen's progress dialog with
 * that text.
 */
package com.nd.cosplay.ui.usercenter;

class ShowMessageRunnable implements Runnable {
    final UserLoginActivity activity;
    final String message;

    ShowMessageRunnable(UserLoginActivity theActivity, String input) {
        super();
        activity = theActivity;
        message = input;
    }

    @Override
    public void run() {
        activity.showProgressDialog(message);
    }
}
