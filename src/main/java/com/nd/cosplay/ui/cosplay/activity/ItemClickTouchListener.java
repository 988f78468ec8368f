package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Same click-versus-drag handling as the press listener, but without the background highlight.
 */
class ItemClickTouchListener implements View.OnTouchListener {
   final FaceCosplayController owner;
   final RectF[] rects;

   ItemClickTouchListener(FaceCosplayController owner, RectF[] rects) {
      this.owner = owner;
      this.rects = rects;
   }

   public boolean onTouch(View v, MotionEvent event) {
      if(event.getActionMasked() == 0) {
         this.owner.touchDownX = (int)event.getX();
         this.owner.touchDownY = (int)event.getY();
      }

      if(5 == event.getActionMasked() || 2 == event.getActionMasked()) {
         int currentX = (int)event.getX();
         int currentY = (int)event.getY();
         int mPadding = (int)this.owner.fragment.getActivity().getResources().getDimension(2131558801);
         if(Math.abs(currentX - this.owner.touchDownX) > mPadding || Math.abs(currentY - this.owner.touchDownY) > mPadding) {
            this.owner.isClickValid = false;
         }
      }

      if(1 == event.getActionMasked()) {
         if(this.owner.isClickValid) {
            ImageView faceView = (ImageView)v;
            // A loaded photo also blocks selection here. The widget is updated before
            // onFaceSelected runs.
            if(faceView.isEnabled() && !this.owner.fragment.shareHelper.isBusy() && !this.owner.fragment.shareHelper.isPopupShown() && !this.owner.fragment.isPhotoLoaded()) {
               FaceCosplayController.updateWidget(this.owner, faceView, true);
               this.owner.onFaceSelected(this.rects, v, faceView);
            }
         } else {
            this.owner.isClickValid = true;
         }
      }

      return true;
   }
}
