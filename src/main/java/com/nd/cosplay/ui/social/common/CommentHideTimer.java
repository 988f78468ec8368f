package com.nd.cosplay.ui.social.common;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Hides the send button once the countdown ends; ticks do nothing.
 */
class CommentHideTimer extends CountDownTimer {
    final BaseCommentFragment fragment;

    CommentHideTimer(BaseCommentFragment baseCommentFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = baseCommentFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Hides the button, then clears its animation so it cannot keep running on a hidden view.
        this.fragment.sendButton.setVisibility(View.GONE);
        this.fragment.sendButton.clearAnimation();
    }
}
