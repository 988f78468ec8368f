/*
 * Runnable that dismisses the dialog it holds; showTimedDialog posts it with a delay.
 */
package com.nd.cosplay.common.utils;

import android.app.AlertDialog;

final class DismissDialogTask implements Runnable {
    final AlertDialog dialog;

    DismissDialogTask(AlertDialog dlg){
        dialog = dlg;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }

}
