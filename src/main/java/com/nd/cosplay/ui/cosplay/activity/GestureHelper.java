/*
 * Decides whether a horizontal fling on the cosplay background moves the kind selection. The
 * constructor builds the touch, gesture and scale listeners and registers them with the fragment's
 * custom gestures handler. TouchEventListener2 fills the shared fields downPoint, lastPoint,
 * hasMoved and pointerCount, and reads flinging, leftSwipe and suspended. handleFling calls
 * moveKindSelection only after four checks pass: a valid start region, movement within 60 degrees
 * of horizontal, an unlocked data manager, and a viewport scrolled to the matching edge.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.uiviewport.Viewport;
import com.nd.cosplay.common.uiviewport.ViewportRegistry;
import com.nd.cosplay.ui.common.TouchEventListener;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

public class GestureHelper {
   boolean hasMoved;
   boolean leftSwipe;
   PointF lastPoint;
   int pointerCount;
   /**
    * Read from the cosplay_bg_onfling_width dimension in registerListeners, and 0 before that. It
    * is the minimum fling distance and x velocity, and the base of the zoom-scaled swipe
    * threshold.
    */
   float touchSlop;
   private TouchEventListener touchCallback;
   private boolean flinging;
   FragementCosplay fragment;
   private GestureDetector.SimpleOnGestureListener gestureListener;
   PointF downPoint;
   private ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener;
   private boolean suspended;

   public GestureHelper(FragementCosplay fragment) {
      this.flinging = false;
      this.leftSwipe = false;
      this.downPoint = new PointF();
      this.touchSlop = 0.0F;
      this.hasMoved = false;
      this.suspended = false;
      this.lastPoint = new PointF();
      this.pointerCount = 0;
      this.touchCallback = new TouchEventListener2(this);
      this.gestureListener = new ViewportGestureListener(this);
      this.scaleListener = new ViewportScaleListener(this);
      this.fragment = fragment;
      this.registerListeners();
   }

   /**
    * dX is start x minus end x. A finger moving left gives a positive dX, which sets flinging and
    * moves the selection with true. A finger moving right sets leftSwipe and moves it with false.
    * Example: down at x 500 and up at 300 gives dX 200, which must beat touchSlop and pass
    * canSwipeRight.
    */
   final void handleFling(MotionEvent e1, MotionEvent e2, float velocityX) {
      float dX = e1.getX() - e2.getX();
      boolean isVaildStart = this.isValidSwipeStart(e1.getX(), e2.getX(), e1.getY(), e2.getY(), velocityX);
      boolean isMainDirection = this.isWithinSwipeAngle(e1.getX(), e2.getX(), e1.getY(), e2.getY());
      if(isVaildStart && isMainDirection && !CosplayDataManager.getInstance().isLocked()) {
         if(dX > this.touchSlop && dX > 0.0F && this.canSwipeRight(dX)) {
            this.setFlinging(true);
            this.fragment.getListHelper().moveKindSelection(true);
         } else if(dX < 0.0F && Math.abs(dX) > this.touchSlop && this.canSwipeLeft(dX)) {
            this.leftSwipe = true;
            this.fragment.getListHelper().moveKindSelection(false);
         }
      }

   }

   private boolean canSwipeRight(float dX) {
      boolean canSwipe = true;
      if(ViewportRegistry.getDefault() != null) {
         Viewport currentViewport = ViewportRegistry.getDefault().getViewport();
         RectF visRect = currentViewport.getVisibleRect();
         // The threshold doubles with each unit of zoom and is clamped to touchSlop..4*touchSlop.
         // With touchSlop 40, scale 1 gives 40 and scale 2 gives 80; scale 4 would give 320 but is
         // capped at 160.
         float limitBy_Scale = (float)Math.pow(2.0D, (double)(currentViewport.getScaleFactor().x - 1.0F)) * this.touchSlop;
         float uiScaleLimit = this.touchSlop;
         uiScaleLimit = Math.min(Math.max(uiScaleLimit, limitBy_Scale), this.touchSlop * 4.0F);
         // The visible rect must also reach the content's right end. With no default registry the
         // swipe is always allowed.
         canSwipe = visRect.right >= currentViewport.getContentSize().x && Math.abs(dX) > uiScaleLimit;
      }

      return canSwipe;
   }

   private boolean canSwipeLeft(float dX) {
      boolean canSwipe = true;
      if(ViewportRegistry.getDefault() != null) {
         Viewport currentViewport = ViewportRegistry.getDefault().getViewport();
         RectF visRect = currentViewport.getVisibleRect();
         float limitBy_Scale = (float)Math.pow(2.0D, (double)(currentViewport.getScaleFactor().x - 1.0F)) * this.touchSlop;
         float uiScaleLimit = this.touchSlop;
         uiScaleLimit = Math.min(Math.max(uiScaleLimit, limitBy_Scale), this.touchSlop * 4.0F);
         // Mirror of canSwipeRight: here the visible rect must sit at the viewport's minimum
         // offset on the left.
         canSwipe = visRect.left <= currentViewport.getMinOffset().x && Math.abs(dX) > uiScaleLimit;
      }

      return canSwipe;
   }

   /**
    * Called from the constructor, so the fragment must already have an activity for the resource
    * lookup. All three listeners share one key.
    */
   private void registerListeners() {
      this.fragment.getCustomGesturesHandler().addGestureListener("CosplayItemGesturesHelper", this.gestureListener);
      this.fragment.getCustomGesturesHandler().addTouchListener("CosplayItemGesturesHelper", this.touchCallback);
      this.touchSlop = (float)this.fragment.getActivity().getResources().getDimension(R.dimen.cosplay_bg_onfling_width);
      this.fragment.getCustomGesturesHandler().addScaleListener("CosplayItemGesturesHelper", this.scaleListener);
   }

   final void resetScrolling() {
      this.setFlinging(false);
   }

   // True when the current touch is outside the page area but on the image.
   final boolean isTouchOnImage() {
      MotionEvent event = this.fragment.getCustomGesturesHandler().getCurrentEvent();
      int x = (int)event.getX();
      int y = (int)event.getY();
      boolean inPageArea = this.fragment.pageController.isInsideMenu(x, y);
      boolean onImage = this.fragment.isTouchOnBackground(x, y);
      return !inPageArea && onImage;
   }

   public void setFlinging(boolean flinging) {
      this.flinging = flinging;
   }

   /**
    * True only when all of these hold: the fragment view exists and is visible, the share helper
    * is hidden or absent, and the touch helper is not editing. No capture may be running, the data
    * manager must be unlocked, and the current module must be the one registered as bg.
    */
   public boolean canHandleGesture() {
      boolean result = false;
      if(this.fragment != null && this.fragment.getView() != null) {
         boolean dialogState1 = false;
         if(this.fragment.getShareHelper() != null) {
            dialogState1 = this.fragment.getShareHelper().isHidden();
         } else {
            dialogState1 = true;
         }

         boolean dialogState2 = false;
         if(this.fragment.getTouchHelper() != null) {
            dialogState2 = this.fragment.getTouchHelper().isEditing();
         }

         boolean isFragmentVisible = this.fragment.getView().getVisibility() == View.VISIBLE;
         boolean generatingState = this.fragment.isCapturing();
         boolean bgIndex = ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("bg") == ModelCosplay.getInstance().getCosplayModuleIndex();
         if(!dialogState2 && dialogState1 && isFragmentVisible && !generatingState && !CosplayDataManager.getInstance().isLocked() && bgIndex) {
            result = true;
         }

         return result;
      } else {
         return result;
      }
   }

   /**
    * Measures the angle from horizontal as asin(dy/length) on whole-pixel deltas and accepts up to
    * 60 degrees. dx 100, dy 100 is 45 degrees and passes; dx 50, dy 100 is about 63 degrees and
    * fails. Zero movement gives NaN, which Math.round turns into 0, so it passes.
    */
   public boolean isWithinSwipeAngle(float downX, float upX, float downY, float upY) {
      int deltaX = (int)Math.abs(downX - upX);
      int deltaY = (int)Math.abs(downY - upY);
      double radian = Math.asin((double)((float)deltaY / Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY))));
      int angle = Math.round((float)(radian / 3.141592653589793D * 180.0D));
      return angle <= 60;
   }

   /**
    * Rejects starts on the page controller's buttons and downs in the leftmost 8% of the screen
    * (86 px of 1080). It also rejects ups below topBound and flings slower than touchSlop in x.
    */
   public boolean isValidSwipeStart(float downX, float upX, float downY, float upY, float velocityX) {
      boolean isValidVelX = true;
      boolean isValidVelY = true;
      boolean isValidPageFlip = this.fragment.pageController.isTouchOnButtons((int)downX, (int)downY);
      Rect top = new Rect();
      this.fragment.sideLinearLayout.getGlobalVisibleRect(top);
      int topBound = top.top;
      // When the side layout reports a top of 0, topBound falls back to the bottom edge of
      // toolbarLayout.
      if(topBound == 0) {
         topBound = (int)(this.fragment.toolbarLayout.getY() + (float)this.fragment.toolbarLayout.getHeight());
      }

      if(downX < (float)((int)((double)MyApplication.getScreenWidth() * 0.08D))) {
         isValidVelX = false;
      } else if((double)upY > (double)((float)topBound)) {
         isValidVelY = false;
      }

      if(Math.abs(velocityX) < this.touchSlop) {
         isValidVelX = false;
      }

      isValidVelX = isValidVelX && isValidVelY && !isValidPageFlip;
      return isValidVelX;
   }

   /**
    * Uses raw screen coordinates. Inside means raw x is at least 15% of the screen width (162 px
    * of 1080) and raw y is not below topBound.
    */
   public boolean isInsideCanvas(MotionEvent ev) {
      Rect top = new Rect();
      this.fragment.sideLinearLayout.getGlobalVisibleRect(top);
      int topBound = top.top;
      if(topBound == 0) {
         topBound = (int)(this.fragment.toolbarLayout.getY() + (float)this.fragment.toolbarLayout.getHeight());
      }

      float xPos = ev.getRawX();
      float yPos = ev.getRawY();
      int minX = (int)((double)MyApplication.getScreenWidth() * 0.15D);
      boolean isValidVelX = xPos < (float)minX;
      isValidVelX = !isValidVelX;
      boolean isValidVelY = yPos > (float)topBound;
      isValidVelY = !isValidVelY;
      isValidVelX = isValidVelX && isValidVelY;
      return isValidVelX;
   }

   public boolean isFlinging() {
      return this.flinging;
   }

   public boolean isSuspended() {
      return this.suspended;
   }

   public void setSuspended(boolean suspended) {
      this.suspended = suspended;
   }
}
