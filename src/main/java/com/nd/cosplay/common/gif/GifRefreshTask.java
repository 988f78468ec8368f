/*
 * Posted to the UI thread by NSGifView's animation loop, it advances the view's decoder one frame
 * and requests a redraw.
 */
package com.nd.cosplay.common.gif;

class GifRefreshTask implements Runnable {
    final NSGifView view;

    GifRefreshTask(NSGifView gifView) {
        this.view = gifView;
    }

    @Override
    public void run() {
        if (view.gifDecoder != null) {
            view.gifFrame = view.gifDecoder.nextFrame();
            view.invalidate();
        }
    }
}
