/*
 * Background thread that builds the face composition for the create controller. It loads the
 * result bitmap, lays out the face views, composes the faces onto the image, and saves the JPEG
 * and layer data to temp storage. It reports the outcome through messages.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.common.utils.ImageUtil;

import java.util.UUID;

public class ImageProcessThread extends Thread {
    final CosplayCreateController owner;
    private Handler handler;

    public ImageProcessThread(CosplayCreateController owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap originBitmap = owner.loadResultBitmap();
        // A failure in either loading or composing sends code 4 to the controller's own handler,
        // while success sends code 2 to the handler passed in here.
        if (originBitmap == null) {
            Message message = Message.obtain();
            message.what = 4;
            owner.handler.sendMessage(message);
        } else {
            owner.busy = true;
            owner.completed = false;
            // A new random UUID names this run's output.
            owner.baseName = "" + UUID.randomUUID();
            owner.cosplayView.calcScaleAndMargin(originBitmap.getWidth(), originBitmap.getHeight());
            owner.buildFaceViews(owner.cosplayView.getBlurStartPosList(), owner.cosplayView.getBlurImageViewList(), owner.cosplayView.getCancleImageViewList(), owner.cosplayView.getIsOriFaceList());
            Bitmap resultbitmap = owner.composeFaces(originBitmap, owner.cosplayView.getBlurStartPosList(), owner.cosplayView.getBlurImageViewList());
            // The source bitmap is released only after composeFaces has used it.
            ImageUtil.recycleBitmap(originBitmap);
            if (resultbitmap != null) {
                ImageUtil.saveBitmap(resultbitmap, Bitmap.CompressFormat.JPEG, owner.getTempImagePath(), true);
                // Layer data takes the composed image's size, which is read before that bitmap is
                // recycled.
                owner.saveCreateLayers(resultbitmap.getWidth(), resultbitmap.getHeight(), owner.getTempDir(), owner.getTempJsonName(), owner.getImageName());
                ImageUtil.recycleBitmap(resultbitmap);
                Message message = Message.obtain();
                message.what = 2;
                handler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = 4;
                owner.handler.sendMessage(message);
            }
        }
    }
}
