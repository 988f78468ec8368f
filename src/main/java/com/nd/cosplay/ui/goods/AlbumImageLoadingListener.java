/*
 * Receives image loader callbacks for the album fragment's main image and logs each one under a
 * single tag. The view changes are handed to runnables posted on the activity's UI thread: start
 * shows the loading placeholder, completion shows the main image, and failure hides both.
 * Cancellation is only logged. The fragment's context must be an Activity, because each callback
 * casts it.
 */
package com.nd.cosplay.ui.goods;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AlbumImageLoadingListener implements ImageLoadingListener {
    private static final String LOG_TAG = "GoodsConcreteMainAlbumFragment";
    /**
     * Shared with the runnables, which reach the fragment's images and context through it.
     */
    final GoodsConcreteMainAlbumFragment fragment;

    AlbumImageLoadingListener(GoodsConcreteMainAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Log.d(LOG_TAG, "ImageLoadingCancelled: imageUri:" + imageUri);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // View changes are posted with runOnUiThread so they run on the UI thread, whichever
        // thread delivers the callback.
        Log.d(LOG_TAG, "ImageLoadingCompleted: imageUri:" + imageUri);
        ((Activity) fragment.context).runOnUiThread(new AlbumLoadCompleteRunnable(this));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Log.d(LOG_TAG, "ImageLoadingFailed: imageUri:" + imageUri + " FailReason:" + failReason.toString());
        ((Activity) fragment.context).runOnUiThread(new AlbumLoadFailedRunnable(this));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Log.d(LOG_TAG, "ImageLoadingStarted: imageUri:" + imageUri);
        ((Activity) fragment.context).runOnUiThread(new AlbumShowImageRunnable(this));
    }
}
