/*
 * Delivers a computed follow state, with the head view's user id, to the head view's follow-change
 * listener on the UI thread.
 */
package com.nd.cosplay.ui.social.customview;

class FollowResultRunnable implements Runnable {
    final FollowResponseListener parentListener;
    final int isFollowing;

    FollowResultRunnable(FollowResponseListener parentListener, int isFollowing) {
        this.parentListener = parentListener;
        this.isFollowing = isFollowing;
    }

    @Override
    public void run() {
        // The listener is read when the runnable runs, so if it is null at that moment the result
        // is dropped.
        if (parentListener.headView.onFollowChangedListener != null) {
            parentListener.headView.onFollowChangedListener.onFollowChanged(
                    parentListener.headView.getUserId(), isFollowing);
        }
    }
}
