/*
 * Runnable that reloads the image edit activity's editor images when run.
 */
package com.nd.cosplay.ui.cosplay.activity;

class EditRefreshRunnable implements Runnable {
   final CosplayImageEditActivity activity;

   EditRefreshRunnable(CosplayImageEditActivity activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.loadEditorImages();
   }
}
