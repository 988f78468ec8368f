/*
 * Applies the data manager's createBitmap to the face at position through cosplayActionHelper. It
 * then posts SelectBackDoneRunnable to the select-back view, so the listener reset and unlock run
 * on the UI thread after the apply call returns.
 */
package com.nd.cosplay.ui.cosplay.activity;

class UpdateSelectBackRunnable implements Runnable {
   final CosplayDataManager owner;
   final int position;

   UpdateSelectBackRunnable(CosplayDataManager owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   public void run() {
      this.owner.fragment.cosplayActionHelper.applyFaceImage(this.owner.createBitmap, this.position);
      this.owner.fragment.cosplayActionHelper.getCosplayView().getSelectBackView().post(new SelectBackDoneRunnable(this));
   }
}
