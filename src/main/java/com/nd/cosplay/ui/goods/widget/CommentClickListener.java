/*
 * Opens the order comment screen for the commenting view's order data when clicked.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

import com.nd.cosplay.ui.goods.order.GoodsOrderCommentActivity;

class CommentClickListener implements View.OnClickListener {
    final GoodsOrderCommentingView view;

    CommentClickListener(GoodsOrderCommentingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // orderData is read at click time, so the order currently set on the view is the one
        // passed.
        GoodsOrderCommentActivity.start(view.getContext(), view.orderData);
    }
}
