/*
 * Drives the resend button of UserRegisterMobileNextActivity during a countdown. Each tick shows
 * the remaining seconds in a formatted label, removes the click listener and greys the button. On
 * finish it restores the resend label, reattaches the activity as click listener and sets an
 * orange background.
 */
package com.nd.cosplay.ui.usercenter;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.nd.cosplay.R;

class ResendCountDownTimer extends CountDownTimer {

    final UserRegisterMobileNextActivity activity;

    ResendCountDownTimer(final UserRegisterMobileNextActivity activity, long millisInFuture,
                         long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {

        ResendCountDownTimer.this.activity.resendButton.setText(R.string.btn_resend);

        ResendCountDownTimer.this.activity.resendButton
                .setOnClickListener(ResendCountDownTimer.this.activity);
        ResendCountDownTimer.this.activity.resendButton.setBackgroundColor(Color.rgb(0xf2, 0x9c,
                0x15));

    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Rounds the remaining milliseconds to whole seconds and then subtracts one. For example,
        // 59,600 ms gives (59600 + 500) / 1000 - 1 = 59.
        millisUntilFinished = (millisUntilFinished + 500) / 1000 - 1;

        String resendString = this.activity.getApplication().getResources()
                .getString(R.string.btn_resend_countdown);
        // btn_resend_countdown is used as a format string that takes this count.
        resendString = String.format(resendString, millisUntilFinished);
        this.activity.resendButton.setText(resendString);
        // Clearing the listener on each tick keeps the button inert until onFinish reattaches the
        // activity.
        this.activity.resendButton.setOnClickListener(null);
        this.activity.resendButton.setBackgroundResource(R.drawable.gray_shape);

    }
}
