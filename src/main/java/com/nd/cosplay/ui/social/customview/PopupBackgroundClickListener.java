/*
 * Click handler for the popup's outer layout: a tap on that background area dismisses the toolbar
 * popup window.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

class PopupBackgroundClickListener implements View.OnClickListener {

    final ToolbarPopupWindow popup;
    final ToolbarView toolbar;

    PopupBackgroundClickListener(ToolbarPopupWindow popup, ToolbarView toolbar) {
        this.popup = popup;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

};
