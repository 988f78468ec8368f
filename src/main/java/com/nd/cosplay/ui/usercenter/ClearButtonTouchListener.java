/*
 * A touch listener for the captcha input on the login screen. When a finger lifts over the field's
 * right-hand compound drawable, it sends a RequestFactory request. RefreshCaptchaCallback handles
 * the reply and shows the new captcha image.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.nd.cosplay.request.RequestFactory;

class ClearButtonTouchListener implements OnTouchListener {
    final UserLoginActivity activity;
    ClearButtonTouchListener(UserLoginActivity theActivity) {
        super();
        activity = theActivity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is acted on, so one tap sends one request.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // touch on the right compound drawable
            if (event.getRawX() >= activity.captchaInput
                    .getRight()
                    - activity.captchaInput.getCompoundDrawables()[2]
                    .getBounds().width()) {
                RequestFactory factory = RequestFactory.getInstance();
                factory.requestLogout(null, new RefreshCaptchaCallback(this));

            }
        }
        // Returning false leaves the event to the EditText, so its own touch handling still runs.
        return false;
    }
}
