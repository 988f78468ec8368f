/*
 * Keeps a grid cell's ImageView so PicGridAdapter can rebind a recycled view without looking it up
 * again.
 */
package com.nd.cosplay.ui.social.publish;

import android.widget.ImageView;

/**
 * 网格holder
 */

public class PicGridViewHolder {

    public ImageView imageView;

    final PicGridAdapter adapter;

    public PicGridViewHolder(PicGridAdapter adapter) {
        this.adapter = adapter;
    }

}
