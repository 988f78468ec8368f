/*
 * Runs on the UI thread when album loading starts. It hides the main image and shows the
 * placeholder animated with picLoader's animation, or skips all of this if the activity is
 * finishing.
 */
package com.nd.cosplay.ui.goods;

import android.app.Activity;
import android.util.Log;

class AlbumShowImageRunnable implements Runnable {
    final AlbumImageLoadingListener listener;

    AlbumShowImageRunnable(AlbumImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (((Activity) this.listener.fragment.context).isFinishing()) {
            Log.w("GoodsConcreteMainAlbumFragment", "the activity is finishing.");
            return;
        }
        this.listener.fragment.mainImage.setVisibility(8);
        this.listener.fragment.subImage.setVisibility(0);
        // This animation is cleared again by the complete and failed runnables.
        this.listener.fragment.subImage.startAnimation(this.listener.fragment.picLoader.getAnimation());
    }
}
