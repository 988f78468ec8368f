/*
 * Handles the popup's related button. If the toolbar has a related-click listener, it passes the
 * toolbar's position to it, and the popup is dismissed in either case.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

class RelatedClickListener implements View.OnClickListener {

    final ToolbarPopupWindow popup;
    final ToolbarView toolbar;

    RelatedClickListener(ToolbarPopupWindow popup, ToolbarView toolbar) {
        this.popup = popup;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        if (popup.toolbar.getOnRelatedClickListener() != null) {
            popup.toolbar.getOnRelatedClickListener().onItemRemoved(popup.toolbar.getPosition());
        }

        popup.dismiss();
    }

}
