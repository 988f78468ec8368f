package com.nd.cosplay.ui.social.common;

import android.os.CountDownTimer;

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
        // 8 is View.GONE; the animation is then cleared so it cannot keep running on a hidden
        // view.
        this.fragment.sendButton.setVisibility(8);
        this.fragment.sendButton.clearAnimation();
    }
}
