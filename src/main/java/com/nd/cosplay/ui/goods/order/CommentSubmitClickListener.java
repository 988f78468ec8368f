/*
 * Forwards every click on its view to submitComment of the GoodsOrderCommentFragment, the same
 * entry point that CommentRetryListener uses.
 */
package com.nd.cosplay.ui.goods.order;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
    final GoodsOrderCommentFragment fragment;

    CommentSubmitClickListener(GoodsOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.submitComment();
    }
}
