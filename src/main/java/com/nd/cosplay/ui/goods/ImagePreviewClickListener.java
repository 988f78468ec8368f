/*
 * Opens ImagePreviewActivity over the adapter's whole image list when a thumbnail is tapped,
 * starting at that page.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.ui.social.activity.ImagePreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {
    final GoodsTypePagerAdapter adapter;

    ImagePreviewClickListener(GoodsTypePagerAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        // The tag holds the page position set in instantiateItem.
        int index = (Integer)view.getTag();
        ImagePreviewActivity.launch(this.adapter.context, this.adapter.imageUrls, index, false);
    }
}
