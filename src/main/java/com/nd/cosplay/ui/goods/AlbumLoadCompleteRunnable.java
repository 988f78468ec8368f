/*
 * Runs on the UI thread once the album image has loaded. It stops and hides the loading
 * placeholder, then shows and redraws the main image. It does nothing if the activity is
 * finishing.
 */
package com.nd.cosplay.ui.goods;

import android.app.Activity;
import android.util.Log;

class AlbumLoadCompleteRunnable implements Runnable {
    final AlbumImageLoadingListener listener;

    AlbumLoadCompleteRunnable(AlbumImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Skipped while finishing, so the views of a closing screen are not touched.
        if (((Activity) this.listener.fragment.context).isFinishing()) {
            Log.w("GoodsConcreteMainAlbumFragment", "the activity is finishing.");
            return;
        }
        this.listener.fragment.subImage.clearAnimation();
        this.listener.fragment.subImage.setVisibility(8);
        this.listener.fragment.mainImage.setVisibility(0);
        this.listener.fragment.mainImage.invalidate();
    }
}
