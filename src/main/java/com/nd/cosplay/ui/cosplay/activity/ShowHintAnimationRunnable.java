/*
 * Shows the fragment's previewImageView as a hint over the first face view, or over the first face
 * widget when there are no face views, and plays hideAnimation on it. HideAnimationListener hides
 * the view when the animation ends.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ShowHintAnimationRunnable implements Runnable {
   final FaceCosplayController owner;

   ShowHintAnimationRunnable(FaceCosplayController owner) {
      this.owner = owner;
   }

   public void run() {
      // The animation is loaded once and cached on the controller, but a new listener is attached
      // on every run.
      if(this.owner.hideAnimation == null) {
         FragmentActivity ac = this.owner.fragment.getActivity();
         this.owner.hideAnimation = AnimationUtils.loadAnimation(ac, 2130968590);
      }

      this.owner.hideAnimation.setAnimationListener(new HideAnimationListener(this));
      ImageView mImageView = null;
      this.owner.findEmptyFaceIndex();
      if(this.owner.getFaceViews().size() != 0) {
         mImageView = (ImageView)this.owner.getFaceViews().get(0);
      } else {
         if(this.owner.faceWidgets.size() == 0) {
            // With no face views and no widgets, nothing is shown.
            return;
         }

         mImageView = (ImageView)this.owner.faceWidgets.get(0);
      }

      // If the chosen entry is null, the offsets already stored on the controller are reused.
      if(mImageView != null) {
         int x = (int)mImageView.getX();
         int y = (int)mImageView.getY();
         int width = mImageView.getWidth();
         int height = mImageView.getHeight();
         // The hint's left edge sits 40% of its width left of the target's center, and its top
         // sits 20% of its height above it. Example: a target at x 100 with width 80 and a 200 px
         // wide hint give offsetX 140 - 80 = 60.
         this.owner.offsetX = (float)(x + width / 2 - (double)this.owner.fragment.previewImageView.getWidth() * 0.4D);
         this.owner.offsetY = (float)(y + height / 2 - (double)this.owner.fragment.previewImageView.getHeight() * 0.2D);
      }

      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.owner.fragment.previewImageView.getLayoutParams();
      params.leftMargin = (int)this.owner.offsetX;
      params.topMargin = (int)this.owner.offsetY;
      this.owner.fragment.previewImageView.setLayoutParams(params);
      this.owner.fragment.previewImageView.setVisibility(View.VISIBLE);
      this.owner.fragment.previewImageView.startAnimation(this.owner.hideAnimation);
   }
}
