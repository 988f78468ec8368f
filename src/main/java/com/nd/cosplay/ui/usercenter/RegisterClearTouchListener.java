/*
 * Turns a tap on the right-hand drawable of UserRegisterActivity's mobileEdit into a request for a
 * new verify code of type 0, whose reply goes to RegisterClearCallback.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.MotionEvent;
import android.view.View;

import com.nd.cosplay.request.RequestFactory;

class RegisterClearTouchListener implements View.OnTouchListener {

    final UserRegisterActivity activity;

    RegisterClearTouchListener(final UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the finger-up action is examined, so one tap sends at most one request.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // check if we should send request
            boolean requestCaptcha = false;

            // set right spot
            requestCaptcha = event.getRawX() >= (this.activity.mobileEdit.getRight() - this.activity.mobileEdit
                    .getCompoundDrawables()[2].getBounds().width());

            // The hit test compares the raw screen X with the field's right edge minus the
            // drawable width. For example, with a right edge of 700 and a 48-pixel icon, any rawX
            // of 652 or more triggers.
            if (requestCaptcha) {
                // send request
                RequestFactory.getInstance().requestVerifyCode(
                        0, null,
                        new RegisterClearCallback(this));
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;

    }
}
