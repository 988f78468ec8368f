/*
 * Holds the ImageView of one reused grid cell, together with the adapter that created it.
 */
package com.nd.cosplay.ui.social.publish;

import android.widget.ImageView;

// 每个图片展示项视图的存储对象
public class PicItemHolder {
    public ImageView imageView;

    final PicPublishAdapter adapter;

    public PicItemHolder(PicPublishAdapter adapter) {
        this.adapter = adapter;
    }
}
