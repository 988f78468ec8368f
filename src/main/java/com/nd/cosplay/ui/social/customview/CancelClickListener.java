/*
 * Click handler for the toolbar popup's cancel button: a click dismisses the popup window and does
 * nothing else.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ToolbarPopupWindow popup;
    final ToolbarView toolbar;

    CancelClickListener(ToolbarPopupWindow popup, ToolbarView toolbar) {
        this.popup = popup;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

};
