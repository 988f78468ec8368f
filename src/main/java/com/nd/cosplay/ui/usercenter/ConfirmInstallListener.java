/*
 * Dialog button handler that sends the user to the app market's page for the package named in the
 * URI.
 */
package com.nd.cosplay.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the "WeChat is not installed" dialog: opens WeChat's page in the app market.
 */
class ConfirmInstallListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;

    ConfirmInstallListener(UserLoginActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm"));
        // NEW_TASK lets the market page open as its own task, outside this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
