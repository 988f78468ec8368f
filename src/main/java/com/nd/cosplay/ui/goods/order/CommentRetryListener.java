/*
 * When the login callback completes, calls submitComment on the fragment held by the
 * CommentResponseHandler that created it, retrying the failed comment.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.session.LoginCallback;

class CommentRetryListener implements LoginCallback {
    final CommentResponseHandler handler;

    CommentRetryListener(CommentResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete() {
        this.handler.fragment.submitComment();
    }
}
