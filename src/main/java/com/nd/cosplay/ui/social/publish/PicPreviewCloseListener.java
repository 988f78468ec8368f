/*
 * Closes the preview screen when its view is clicked; it only calls finish on the preview activity
 * it was given and sets no result of its own.
 */
package com.nd.cosplay.ui.social.publish;

import android.view.View;

class PicPreviewCloseListener implements View.OnClickListener {

    final PicPreviewActivity activity;

    PicPreviewCloseListener(PicPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
