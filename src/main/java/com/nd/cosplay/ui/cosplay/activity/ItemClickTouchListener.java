/*
 * Turns touches on a face image view into taps. Down stores the touch x and y in the controller's
 * pendingCount and lastCount. A move or pointer-down farther than the cosplay_onclick_move
 * dimension clears readyFlag. Up selects the view only if readyFlag survived, the view is enabled,
 * the data manager is unlocked, no module switch is running and isPhotoLoaded is false. Every
 * event is consumed.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.R;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ItemClickTouchListener implements View.OnTouchListener {
   final FaceCosplayController owner;
   final RectF[] rects;

   ItemClickTouchListener(FaceCosplayController owner, RectF[] rects) {
      this.owner = owner;
      this.rects = rects;
   }

   public boolean onTouch(View v, MotionEvent event) {
      if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         this.owner.pendingCount = (int)event.getX();
         this.owner.lastCount = (int)event.getY();
      }

      // 5 and 2 are ACTION_POINTER_DOWN and ACTION_MOVE; the 1 below is ACTION_UP.
      if(5 == event.getActionMasked() || 2 == event.getActionMasked()) {
         int currentX = (int)event.getX();
         int currentY = (int)event.getY();
         int mPadding = (int)this.owner.fragment.getActivity().getResources().getDimension(R.dimen.cosplay_onclick_move);
         if(Math.abs(currentX - this.owner.pendingCount) > mPadding || Math.abs(currentY - this.owner.lastCount) > mPadding) {
            this.owner.readyFlag = false;
         }
      }

      if(1 == event.getActionMasked()) {
         if(this.owner.readyFlag) {
            ImageView faceView = (ImageView)v;
            if(faceView.isEnabled() && !CosplayDataManager.getInstance().isLocked() && !this.owner.fragment.isSwitchingModule() && !this.owner.fragment.isPhotoLoaded()) {
               this.owner.setSelectedView(faceView);
               this.owner.onFaceSelected(this.rects, v, faceView);
            }
         } else {
            // A cancelled tap only re-arms readyFlag, so the next touch starts clean.
            this.owner.readyFlag = true;
         }
      }

      return true;
   }
}
