/*
 * Click listener that opens the phone dialer through ACTION_DIAL with the view's service number.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service phone number, but only when a number has been loaded.
 */
class ChatClickListener implements View.OnClickListener {
    final GoodsContactCustomerView view;

    ChatClickListener(GoodsContactCustomerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!view.servicePhone.equals("")) {
            // ACTION_DIAL only fills the number into the dialer; the user still places the call.
            view.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + view.servicePhone)));
        }
    }
}
