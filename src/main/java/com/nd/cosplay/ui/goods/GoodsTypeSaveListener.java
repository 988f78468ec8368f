/*
 * Volley success listener that stores the returned string as the activity's picture path, then
 * generates DIY images from the current item's edit name, that path and its edit description.
 */
package com.nd.cosplay.ui.goods;

import com.android.volley.Response;

class GoodsTypeSaveListener implements Response.Listener {
    final GoodsTypeSelectActivity activity;

    GoodsTypeSaveListener(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }

    public void applyResponse(String string) {
        this.activity.picturePath = string;
        this.activity.generateDiyImages(this.activity.diyItemList.get(this.activity.currentIndex).getEditName(),
                this.activity.picturePath,
                this.activity.diyItemList.get(this.activity.currentIndex).getEditDesc());
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so any other type throws ClassCastException.
        applyResponse((String)response);
    }
}
