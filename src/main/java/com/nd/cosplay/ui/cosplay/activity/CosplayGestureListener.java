/*
 * Gesture listener for the cosplay fragment that acts only on single taps. Every callback returns
 * false, so no gesture is consumed and other handlers still receive the events. A tap is routed by
 * the fragment's state. While the bottom layout is visible, it restores the tools and may hide
 * loading. When the photo helper is missing or has changes, or the "bg" module is not the current
 * one, the tap goes to the background-turn helper. Otherwise the tap shows or hides the list bar.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

class CosplayGestureListener implements GestureDetector.OnGestureListener {
    final FragementCosplay cosplay;

    CosplayGestureListener(FragementCosplay cosplay) {
        this.cosplay = cosplay;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        Rect rect = null;
        if(this.cosplay.bottomLinearLayout.getVisibility() == View.VISIBLE) {
            this.cosplay.actionBarView.setToolsVisible(true);
            // The tap is tested only while the share helper is shown: its raw coordinates are
            // compared with the bottom layout's global visible rect.
            if(this.cosplay.getShareHelper() != null && !this.cosplay.getShareHelper().isHidden()) {
                rect = new Rect();
                this.cosplay.bottomLinearLayout.getGlobalVisibleRect(rect);
                if(!rect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    this.cosplay.hideLoading();
                }
            }
        } else if(this.cosplay.photoHelper == null || this.cosplay.photoHelper.hasChanges() || ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("bg") != ModelCosplay.getInstance().getCosplayModuleIndex()) {
            if(this.cosplay.bgTurnHelper != null && this.cosplay.shareHelper.isZbczModule()) {
                this.cosplay.bgTurnHelper.handleTouchOutside(event);
            }
        } else if(this.cosplay.listHelper != null) {
            // A bar visibility of 0 leads to showBar(false). Otherwise the bar is hidden and the
            // background refreshed, but only when the page controller allows clicks. While the
            // kind helper is suspended, neither happens.
            if(this.cosplay.listHelper.getBarVisibility() == 0 && !this.cosplay.kindHelper.isSuspended()) {
                this.cosplay.listHelper.showBar(false);
            } else if(!this.cosplay.kindHelper.isSuspended() && this.cosplay.pageController.isClickAllowed()) {
                this.cosplay.listHelper.hideBar();
                this.cosplay.refreshBackground();
            }
        }

        return false;
    }
}
