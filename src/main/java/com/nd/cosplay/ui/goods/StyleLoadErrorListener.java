/*
 * Handles a failed style request by toasting get_style_failed and asking the activity to hide its
 * loading indicator, so it does not stay up after the error.
 */
package com.nd.cosplay.ui.goods;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class StyleLoadErrorListener implements Response.ErrorListener {
	final GoodsTypeSelectActivity activity;

	StyleLoadErrorListener(GoodsTypeSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.get_style_failed));
		activity.sendHideLoadingMessage();
	}
}
