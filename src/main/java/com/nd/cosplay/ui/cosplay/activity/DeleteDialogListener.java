/*
 * Button listener for the delete dialog. It runs the deferred menu action for the stored view
 * first, then resets brush state on the background helper.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.DialogInterface;
import android.view.View;

class DeleteDialogListener implements DialogInterface.OnClickListener {

    final BottomMenuController owner;
    final View view;

    DeleteDialogListener(BottomMenuController owner, View v) {
        this.owner = owner;
        this.view = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dispatchMenuClick(view);
        FragementCosplay.getInstance().getBgTurnHelperOrNull().resetBrushState();
    }
}
