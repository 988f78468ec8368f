/*
 * Touch listener that the controller registers with the fragment's gesture handler under
 * "CosplayBMThemesHelper". After a touch is dispatched, onPostTouch tests a finger-down against
 * the action bar, the container, the bottom radio group and the toggle area in turn.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.MotionEvent;

import com.nd.cosplay.ui.common.TouchEventListener;

class ThemesGestureListener implements TouchEventListener {
    final BeautyMakeUpController controller;

    ThemesGestureListener(BeautyMakeUpController controller) {
        this.controller = controller;
    }

    @Override
    public void onPreTouch(MotionEvent ev) {
        if(!FragementCosplay.getInstance().shareHelper.isMzModule()) {
            ;
        }

    }

    @Override
    public void onPostTouch(MotionEvent ev) {
        int action = ev.getActionMasked();
        if(action == MotionEvent.ACTION_DOWN && !this.controller.isTouchInActionBar(ev) && !this.controller.isTouchInContainer(ev) && !this.controller.isTouchInBottomPanel(ev) && this.controller.isTouchInGestureArea(ev)) {
            ;
        }

    }
}
