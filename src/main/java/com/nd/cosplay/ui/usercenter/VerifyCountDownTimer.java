/*
 * Drives VerifyMobileActivity's resendButton during a countdown. Each tick shows the remaining
 * seconds, removes the click listener and greys the button. On finish it restores the resend
 * label, reattaches the activity as click listener and sets an orange background.
 */
package com.nd.cosplay.ui.usercenter;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.nd.cosplay.R;

class VerifyCountDownTimer extends CountDownTimer {

    final VerifyMobileActivity activity;

    VerifyCountDownTimer(final VerifyMobileActivity activity, long millisInFuture,
                         long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {

        VerifyCountDownTimer.this.activity.resendButton.setText(R.string.btn_resend);

        VerifyCountDownTimer.this.activity.resendButton
                .setOnClickListener(VerifyCountDownTimer.this.activity);
        VerifyCountDownTimer.this.activity.resendButton.setBackgroundColor(Color.rgb(0xf2, 0x9c,
                0x15));

    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Rounds the remaining milliseconds to whole seconds and then subtracts one. For example,
        // 10,000 ms gives (10000 + 500) / 1000 - 1 = 9.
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
