/*
 * On a successful comment, sets the activity's commented flag and then calls finishWithResult, so
 * the flag is already true when finishWithResult runs.
 */
package com.nd.cosplay.ui.goods.order;

class CommentSubmittedHandler implements OnCommentSubmittedListener {
    final GoodsOrderCommentActivity activity;

    CommentSubmittedHandler(GoodsOrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSubmitted() {
        activity.commented = true;
        activity.finishWithResult();
    }
}
