/*
 * Touch hooks that feed GestureHelper's shared state. Before dispatch, a down inside the canvas
 * while gestures are allowed records downPoint, copies it to lastPoint, and clears hasMoved and
 * pointerCount. After dispatch, an up inside the canvas with pointerCount 0 does three things: it
 * resets flinging when leftSwipe is also set, refreshes the selected position if the touch moved,
 * and clears suspended.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.MotionEvent;

import com.nd.cosplay.ui.common.TouchEventListener;

class TouchEventListener2 implements TouchEventListener {
   final GestureHelper helper;

   TouchEventListener2(GestureHelper helper){
      this.helper = helper;
   }

   @Override
   public void onPreTouch(MotionEvent e) {
      if(helper.canHandleGesture()) {
         if(e.getActionMasked() == MotionEvent.ACTION_DOWN && helper.isInsideCanvas(e)) {
            helper.downPoint.x = e.getX();
            helper.downPoint.y = e.getY();
            helper.hasMoved = false;
            helper.pointerCount = 0;
            helper.lastPoint.x = helper.downPoint.x;
            helper.lastPoint.y = helper.downPoint.y;
         }

      }
   }

   @Override
   public void onPostTouch(MotionEvent e) {
      // Forwarded before the canHandleGesture check, so the image loader sees every event.
      helper.fragment.getImageLoader().onOutsideTouch(e);
      if(helper.canHandleGesture()) {
         if(helper.pointerCount == 0) {
            if(1 == e.getActionMasked() && helper.isInsideCanvas(e)) {
               if(helper.isFlinging() && helper.leftSwipe) {
                  helper.resetScrolling();
               }

               if(helper.hasMoved) {
                  helper.fragment.getImageLoader().refreshSelectedPosition();
                  helper.hasMoved = false;
               }

               if(helper.isSuspended()) {
                  helper.setSuspended(false);
               }
            }

         }
      }
   }
}
