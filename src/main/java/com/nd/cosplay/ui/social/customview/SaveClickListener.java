/*
 * Save button handler: it opens the share popup for the album image, then dismisses this toolbar
 * popup.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final ToolbarPopupWindow popup;
    final ToolbarView toolbar;

    SaveClickListener(ToolbarPopupWindow popup, ToolbarView toolbar) {
        this.popup = popup;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        popup.showAlbumDialog();
        popup.dismiss();
    }

};
