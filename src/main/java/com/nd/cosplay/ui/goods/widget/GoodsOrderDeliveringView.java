/*
 * Button bar for an order being delivered. The layout's confirm button passes its clicks to
 * DeliveringClickListener, which receives this view. setData stores the order in a private field
 * and then calls refresh, whose body is empty, so nothing on screen changes. The one-argument
 * constructor inflates no layout and binds no listener.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;

public class GoodsOrderDeliveringView extends RelativeLayout {
    private static final String TAG = GoodsOrderDeliveringView.class.getSimpleName();
    private Button actionButton;
    /**
     * Private, with no getter in this class, and null until setData runs.
     */
    private ShoppingOrder orderData;

    public GoodsOrderDeliveringView(Context context) {
        super(context);
    }

    public GoodsOrderDeliveringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsOrderDeliveringView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.widget_goods_order_button_delivering, this);
        actionButton = (Button) findViewById(R.id.confirmButton);
    }

    private void bindListeners() {
        actionButton.setOnClickListener(new DeliveringClickListener(this));
    }

    /**
     * Empty body; setData calls it after storing the order.
     */
    public void refresh() {
    }

    public void setData(ShoppingOrder data) {
        orderData = data;
        refresh();
    }
}
