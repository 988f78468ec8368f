/*
 * Does nothing on click, so its dialog button only closes the AlertDialog.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.DialogInterface;

class NeutralDialogListener implements DialogInterface.OnClickListener {

    final BottomMenuController owner;

    NeutralDialogListener(BottomMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
