/*
 * Handles the delete button in the toolbar popup. It picks a warning text by API type, shows a
 * confirm dialog, attaches DeleteConfirmCallback to it and closes the popup.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {

    final ToolbarPopupWindow popup;
    final ToolbarView toolbar;

    DeleteClickListener(ToolbarPopupWindow popup, ToolbarView toolbar) {
        this.popup = popup;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Starts empty, so an API type other than 2 or 3 shows the dialog with no message.
        String message = "";
        if (popup.toolbar.getApiType() == 2) {
            message = popup.toolbar.getResources().getString(R.string.album_delete_tip);
        } else if (popup.toolbar.getApiType() == 3) {
            message = popup.toolbar.getResources().getString(R.string.photo_delete_tip);
        }

        final ConfirmDialog dialog = new ConfirmDialog(popup.toolbar.getContext(),
                message, R.style.cosplay_activity_Dialog, null, 0, null);
        dialog.show();
        
        // The popup is dismissed right after, but the callback still reaches it through
        // parent.popup to run the delete.
        dialog.setListener(new DeleteConfirmCallback(this, dialog));
        popup.dismiss();
    }

}
