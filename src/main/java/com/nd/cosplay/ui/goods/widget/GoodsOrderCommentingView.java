/*
 * Button bar for an order awaiting a comment. It inflates a layout with one comment button and
 * passes that button's clicks to CommentClickListener, which receives this view. setData stores
 * the order and then calls refresh, whose body is empty, so only the stored order changes.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;

public class GoodsOrderCommentingView extends RelativeLayout {
    private static final String TAG = GoodsOrderCommentingView.class.getSimpleName();
    private Button commentButton;

    /**
     * Package-visible, and null until setData runs.
     */
    ShoppingOrder orderData;

    public GoodsOrderCommentingView(Context context) {
        super(context);
    }

    public GoodsOrderCommentingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsOrderCommentingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.widget_goods_order_button_comment, this);
        commentButton = (Button) findViewById(R.id.commentButton);
    }

    private void bindListeners() {
        commentButton.setOnClickListener(new CommentClickListener(this));
    }

    /**
     * Empty body, so setData's call here changes nothing on screen.
     */
    public void refresh() {
    }

    public void setData(ShoppingOrder data) {
        orderData = data;
        refresh();
    }
}
