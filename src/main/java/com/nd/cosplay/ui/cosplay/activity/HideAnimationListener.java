/*
 * Ends the hint started by ShowHintAnimationRunnable. When the animation finishes, the fragment's
 * previewImageView is set to GONE if it is still visible; start and repeat are ignored.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
   final ShowHintAnimationRunnable owner;

   HideAnimationListener(ShowHintAnimationRunnable owner) {
      this.owner = owner;
   }

   public void onAnimationStart(Animation animation) {
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationEnd(Animation animation) {
      if(this.owner.owner.fragment.previewImageView.getVisibility() == View.VISIBLE) {
         this.owner.owner.fragment.previewImageView.setVisibility(View.GONE);
      }

   }
}
