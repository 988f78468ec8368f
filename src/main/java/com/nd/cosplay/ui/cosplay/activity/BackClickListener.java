/*
 * Back button for the camera screen. While a preview is showing it clears isPreviewing and calls
 * CameraActivity.showCamera with true; otherwise it finishes the activity.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
   final CameraActivity activity;

   BackClickListener(CameraActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.isPreviewing) {
         this.activity.isPreviewing = false;
         CameraActivity.showCamera(this.activity, true);
      } else {
         this.activity.finish();
      }

   }
}
