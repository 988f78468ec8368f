/*
 * A dialog button listener whose onClick ignores both the dialog and the button, so attaching it
 * adds no action.
 */
package com.nd.cosplay.ui.usercenter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class EmptyDialogClickListener implements OnClickListener {
    final UserLoginActivity activity;
    EmptyDialogClickListener(UserLoginActivity theActivity) {
        super();
        activity = theActivity;
    }

    @Override
    public void onClick(DialogInterface dialog,
            int which) {
    }
}
