/*
 * Negative button listener: it runs the deferred menu action for the stored view through
 * dispatchMenuClick, without saving anything first.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.DialogInterface;
import android.view.View;

class NegativeDialogListener implements DialogInterface.OnClickListener {

    final BottomMenuController owner;
    final View view;

    NegativeDialogListener(BottomMenuController owner, View v) {
        this.owner = owner;
        this.view = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dispatchMenuClick(view);
    }
}
