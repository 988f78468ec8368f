/*
 * Customer-contact panel with a call area and a chat area. Building it with two or three arguments
 * inflates the layout and starts a getClientParameters request, whose reply goes to
 * CustomerContactResponseHandler with this view. The call area is bound to ContactQqClickListener
 * and the chat area to ChatClickListener, and both listeners also receive this view. The service
 * fields start as empty strings and are package-visible, so classes in this package can set and
 * read them.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;

public class GoodsContactCustomerView extends RelativeLayout {
    private static final String TAG = GoodsContactCustomerView.class.getSimpleName();
    private LinearLayout callLayout;
    private LinearLayout chatLayout;
    Context context;
    String servicePhone = "";
    String serviceQq = "";
    String serviceUrl = "";

    public GoodsContactCustomerView(Context context) {
        super(context);
    }

    public GoodsContactCustomerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsContactCustomerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        setupListeners();
    }

    private void setupListeners() {
        // The request is sent from the constructor, so each view built this way issues its own
        // request.
        ApiClient.getInstance().getClientParameters(new CustomerContactResponseHandler(this));
        this.callLayout.setOnClickListener(new ContactQqClickListener(this));
        this.chatLayout.setOnClickListener(new ChatClickListener(this));
    }

    private void initViews(Context context) {
        // Keeps the construction context for use outside initViews.
        this.context = context;
        View.inflate(context, R.layout.view_goods_contact_customer, this);
        this.callLayout = (LinearLayout) findViewById(R.id.callLayout);
        this.chatLayout = (LinearLayout) findViewById(R.id.chatLayout);
    }
}
