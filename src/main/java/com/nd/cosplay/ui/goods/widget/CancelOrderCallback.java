/*
 * After a login completes, asks the API client for the order's pay info, passing the order auto id
 * of the handler's view twice and sending the reply to that same view's request callback.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.LoginCallback;

class CancelOrderCallback implements LoginCallback {
	final PayingResponseHandler payingView;
	CancelOrderCallback(PayingResponseHandler view) {
		this.payingView = view;
	}
	@Override
	public void onComplete() {
		// The handler's view must already hold order data, because the auto id is read from
		// getDataInfo when this runs.
		ApiClient.getInstance().getOrderPayInfo(payingView.view.getDataInfo()
				.getAutoId(), payingView.view.getDataInfo().getAutoId(), payingView.view.requestCallback);
	}
}
