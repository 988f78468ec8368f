/*
 * Captures a view into a bitmap and enlarges a view's touch area through TouchAreaExpander.
 */
package com.nd.cosplay.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewHelper2 {
    /**
     * 截取一个View的屏幕快照
     */
    public static Bitmap captureView(View transformView , float offsetX, float offsetY){
        // The view must already be laid out; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(transformView.getWidth(), transformView.getHeight(),  Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bitmap);
        transformView.draw(canvasTemp);
        Bitmap result = ImageUtil.transformBitmap(bitmap, offsetX, offsetY, transformView.getRotation());
        // transformBitmap may hand back the same bitmap, so the snapshot is recycled only when a
        // new one was made.
        if(result != bitmap){
            bitmap.recycle();
            System.gc();
        }
        return result;
    }
    
    /** 扩大View的点击触发区域 */
    public static void expandTouchArea(View view) {
        View parent = (View) view.getParent();
        // Posting to the parent defers the work until after layout; the parent must be a View, or
        // the cast throws ClassCastException.
        parent.post( new TouchAreaExpander( view) );
    }

 
}
