/*
 * Error listener that ignores every Volley error, so no toast appears and loading is not hidden.
 */
package com.nd.cosplay.ui.goods;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoopErrorListener implements Response.ErrorListener {
	final GoodsTypeSelectActivity activity;

	NoopErrorListener(GoodsTypeSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
