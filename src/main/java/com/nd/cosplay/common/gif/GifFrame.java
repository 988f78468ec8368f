/*
 * Holds one GIF animation frame: its bitmap, a delay used as milliseconds, its index and the
 * decoder it came from. It starts with no bitmap, index 0 and delay 0.
 */
package com.nd.cosplay.common.gif;

import android.graphics.Bitmap;

/**
 * gif动画帧
 *
 */
public class GifFrame {

    public GifFrame(GifDecoder gifDecoder) {
        this.decoder = gifDecoder;
        this.index = 0;
        this.bitmap = null;
        this.delay = 0;
    }

    public Bitmap bitmap;
    public int delay;
    public int index;
    final GifDecoder decoder;
}
