/*
 * Runs on the UI thread after the album image fails to load. It hides both the main image and the
 * stopped loading placeholder so neither stays on screen. It does nothing once the activity is
 * finishing.
 */
package com.nd.cosplay.ui.goods;

import android.app.Activity;
import android.util.Log;

class AlbumLoadFailedRunnable implements Runnable {
    final AlbumImageLoadingListener listener;

    AlbumLoadFailedRunnable(AlbumImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (((Activity) this.listener.fragment.context).isFinishing()) {
            Log.w("GoodsConcreteMainAlbumFragment", "the activity is finishing.");
            return;
        }
        this.listener.fragment.mainImage.setVisibility(8);
        this.listener.fragment.subImage.clearAnimation();
        this.listener.fragment.subImage.setVisibility(8);
    }
}
