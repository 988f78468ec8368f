/*
 * After a login completes, tells the view held by the response handler to cancel its order.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.session.LoginCallback;

class PayRequestCallback implements LoginCallback {
	final PayingResponseHandler payingView;
	PayRequestCallback(PayingResponseHandler view) {
		this.payingView = view;
	}
	@Override
	public void onComplete() {
		payingView.view.cancelOrder();
	}
}
