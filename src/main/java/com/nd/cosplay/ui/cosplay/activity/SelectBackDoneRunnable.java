/*
 * Last step after UpdateSelectBackRunnable applies a face image. It calls the data manager
 * listener's onReset if a listener is set, then calls setLock2(false) in every case.
 */
package com.nd.cosplay.ui.cosplay.activity;

class SelectBackDoneRunnable implements Runnable {
   final UpdateSelectBackRunnable owner;

   SelectBackDoneRunnable(UpdateSelectBackRunnable owner) {
      this.owner = owner;
   }

   public void run() {
      if(this.owner.owner.listener != null) {
         this.owner.owner.listener.onReset();
      }

      this.owner.owner.setLock2(false);
   }
}
