/*
 * Volley error listener whose callback discards the error without any action.
 */
package com.nd.cosplay.ui.goods;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TypeSelectErrorListener implements Response.ErrorListener {
    final GoodsTypeSelectActivity activity;

    TypeSelectErrorListener(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
