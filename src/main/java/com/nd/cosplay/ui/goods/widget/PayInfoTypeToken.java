/*
 * Captures PayInfoResponse as a Gson type token for parsing, and keeps the response handler passed
 * to its constructor.
 */
package com.nd.cosplay.ui.goods.widget;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.PayInfoResponse;

class PayInfoTypeToken extends TypeToken<PayInfoResponse> {
	final PayingResponseHandler payingView;

	PayInfoTypeToken(PayingResponseHandler view) {
		this.payingView = view;
	}
}
