/*
 * Does nothing on click, so the dialog button it is attached to only closes the AlertDialog.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final BottomMenuController owner;

    CancelDialogListener(BottomMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
