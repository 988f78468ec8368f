/*
 * Volley success listener that ignores the response body. It sets the current DIY item's edit name
 * to the text given at construction, then starts image editing with that name and text.
 */
package com.nd.cosplay.ui.goods;

import com.android.volley.Response;
import com.nd.cosplay.ui.goods.config.EditableDiyElement;

class TypeSelectResponseListener implements Response.Listener {
    final GoodsTypeSelectActivity activity;
    final String text;

    TypeSelectResponseListener(GoodsTypeSelectActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
    public void applyResponse(String string) {
        EditableDiyElement item = this.activity.diyItemList.get(this.activity.currentIndex);
        item.setEditName(text);
        this.activity.startImageEdit(item.getEditName(), text);
    }

    @Override
    public void onResponse(Object response) {
        applyResponse((String)response);
    }
}
