/*
 * Positive button of the unsaved-changes dialog. When isExisting, which carries isCompleted, is
 * true, it returns at once. Otherwise it submits the creation, and SaveCallback2 resumes the menu
 * action from the result.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.DialogInterface;
import android.view.View;

class SaveConfirmListener implements DialogInterface.OnClickListener {

    final BottomMenuController owner;
    final boolean isExisting;
    final View view;

    SaveConfirmListener(BottomMenuController owner, boolean isExisting, View v) {
        this.owner = owner;
        this.isExisting = isExisting;
        this.view = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (isExisting) {
            return;
        }

        SaveCallback2 listener = new SaveCallback2(this);
        FragementCosplay.getInstance().cosplayActionHelper.submitCreate(listener);
    }
}
