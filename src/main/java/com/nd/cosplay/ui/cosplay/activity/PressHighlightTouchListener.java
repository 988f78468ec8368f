/*
 * Same tap detection as ItemClickTouchListener, sharing the controller's pendingCount, lastCount
 * and readyFlag. It adds a pressed look: btn_selcamera_2 while down or moving, btn_selcamera_1 on
 * release. On a clean tap it calls onFaceSelected without setSelectedView and without the
 * isPhotoLoaded check.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.R;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class PressHighlightTouchListener implements View.OnTouchListener {
   final FaceCosplayController owner;
   final RectF[] rects;

   PressHighlightTouchListener(FaceCosplayController owner, RectF[] rects) {
      this.owner = owner;
      this.rects = rects;
   }

   public boolean onTouch(View v, MotionEvent event) {
      ImageView view = (ImageView)v;
      if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         view.setBackgroundResource(R.drawable.btn_selcamera_2);
         this.owner.pendingCount = (int)event.getX();
         this.owner.lastCount = (int)event.getY();
      }

      if(5 == event.getActionMasked() || 2 == event.getActionMasked()) {
         int currentX = (int)event.getX();
         int currentY = (int)event.getY();
         int mPadding = (int)this.owner.fragment.getActivity().getResources().getDimension(R.dimen.cosplay_onclick_move);
         view.setBackgroundResource(R.drawable.btn_selcamera_2);
         // Drift beyond the cosplay_onclick_move dimension in x or y turns the touch into a drag,
         // which selects nothing.
         if(Math.abs(currentX - this.owner.pendingCount) > mPadding || Math.abs(currentY - this.owner.lastCount) > mPadding) {
            this.owner.readyFlag = false;
         }
      }

      if(1 == event.getActionMasked()) {
         // The normal background is restored on every up, whether or not the touch counts as a
         // tap.
         view.setBackgroundResource(R.drawable.btn_selcamera_1);
         if(this.owner.readyFlag) {
            if(view.isEnabled() && !this.owner.fragment.isSwitchingModule() && !CosplayDataManager.getInstance().isLocked()) {
               this.owner.onFaceSelected(this.rects, v, view);
            }
         } else {
            this.owner.readyFlag = true;
         }
      }

      return true;
   }
}
