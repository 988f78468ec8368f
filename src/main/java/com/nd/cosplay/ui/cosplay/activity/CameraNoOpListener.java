/*
 * Click listener whose onClick is empty, so clicks on its view have no effect.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class CameraNoOpListener implements View.OnClickListener {
    final CameraActivity activity;

    CameraNoOpListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
