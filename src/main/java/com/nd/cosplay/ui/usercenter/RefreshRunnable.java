/*
 * A Runnable that calls hideProgressDialog on the stored login activity when run.
 */
package com.nd.cosplay.ui.usercenter;

class RefreshRunnable implements Runnable {
    final UserLoginActivity activity;

    RefreshRunnable(UserLoginActivity theActivity) {
        super();
        activity = theActivity;
    }

    @Override
    public void run() {
        activity.hideProgressDialog();
    }
}
