/*
 * A cancel listener for a login-screen dialog. It only writes a debug line under the activity's
 * tag and changes no state.
 */
package com.nd.cosplay.ui.usercenter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.util.Log;

class DialogCancelListener implements OnCancelListener {
    final UserLoginActivity activity;

    DialogCancelListener(UserLoginActivity theActivity) {
        super();
        activity = theActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d(UserLoginActivity.TAG, "OnCancelListener");
    }
}
