/*
 * Turns a tap on the right-hand drawable of the activity's captchaEdit into a request for a new
 * verify code of type 1, whose reply goes to MobileClearCallback.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.MotionEvent;
import android.view.View;

import com.nd.cosplay.request.RequestFactory;

class MobileClearTouchListener implements View.OnTouchListener {

    final UserRegisterMobileActivity activity;

    MobileClearTouchListener(final UserRegisterMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the finger-up action is examined, so one tap sends at most one request.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // check if we should send request
            boolean requestCaptcha = false;

            // set right spot
            requestCaptcha = event.getRawX() >= (this.activity.captchaEdit.getRight() - this.activity.captchaEdit
                    .getCompoundDrawables()[2].getBounds().width());

            // The hit test compares the raw screen X with the field's right edge minus the
            // drawable width. For example, with a right edge of 700 and a 48-pixel icon, any rawX
            // of 652 or more triggers.
            if (requestCaptcha) {
                // send request
                RequestFactory.getInstance().requestVerifyCode(
                        1, null,
                        new MobileClearCallback(this));
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;

    }
}
