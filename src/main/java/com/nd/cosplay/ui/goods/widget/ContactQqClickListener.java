/*
 * Opens a chat with the customer-service QQ number stored on the contact view, or shows a toast
 * when the app isn't installed.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.common.utils.ToastUtils;

class ContactQqClickListener implements View.OnClickListener {
    final GoodsContactCustomerView view;

    ContactQqClickListener(GoodsContactCustomerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With an empty number, nothing happens, not even a toast.
        if (!view.serviceQq.equals("")) {
            if (SystemStateUtils.isPackageInstalled(view.context, "com.tencent.mobileqq")) {
                // The number is appended to a chat URI, which an ACTION_VIEW intent hands to the
                // installed app.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + view.serviceQq;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.context.startActivity(i);
            } else {
                ToastUtils.showRes(view.context, R.string.qq_sdk_not_installed_share);
            }
        }
    }
}
