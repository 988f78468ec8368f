/*
 * Once login completes, requests pay info for the view's order by its autoId; the reply goes to
 * the view's requestCallback.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.LoginCallback;

class PayInfoLoginCallback implements LoginCallback{
    final PayButtonClickListener parent;

    PayInfoLoginCallback(PayButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        ApiClient.getInstance().getOrderPayInfo(parent.view.getDataInfo().getAutoId(), parent.view.getDataInfo().getAutoId(), parent.view.requestCallback);
    }
}
