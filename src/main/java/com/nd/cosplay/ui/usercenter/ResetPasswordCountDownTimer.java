/*
 * Drives ResetPasswordMobileActivity's sendCodeButton during a countdown. Each tick shows the
 * remaining seconds, removes the click listener and greys the button. On finish it restores the
 * resend label, reattaches the activity as click listener and sets an orange background.
 */
package com.nd.cosplay.ui.usercenter;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.nd.cosplay.R;

class ResetPasswordCountDownTimer extends CountDownTimer {

    final ResetPasswordMobileActivity activity;

    ResetPasswordCountDownTimer(final ResetPasswordMobileActivity activity,
                                long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
    }

    @Override
    public void onFinish() {

        ResetPasswordCountDownTimer.this.activity.sendCodeButton
                .setText(R.string.btn_resend);

        ResetPasswordCountDownTimer.this.activity.sendCodeButton
                .setOnClickListener(ResetPasswordCountDownTimer.this.activity);
        ResetPasswordCountDownTimer.this.activity.sendCodeButton
                .setBackgroundColor(Color.rgb(0xf2, 0x9c, 0x15));

    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Rounds the remaining milliseconds to whole seconds and then subtracts one. For example,
        // 30,400 ms gives (30400 + 500) / 1000 - 1 = 29.
        millisUntilFinished = (millisUntilFinished + 500) / 1000 - 1;

        String resendString = this.activity.getApplication().getResources()
                .getString(R.string.btn_resend_countdown);
        // btn_resend_countdown is used as a format string that takes this count.
        resendString = String.format(resendString, millisUntilFinished);
        this.activity.sendCodeButton.setText(resendString);
        // Clearing the listener on each tick keeps the button inert until onFinish reattaches the
        // activity.
        this.activity.sendCodeButton.setOnClickListener(null);
        this.activity.sendCodeButton.setBackgroundResource(R.drawable.gray_shape);

    }
}
