/*
 * Radio button that draws a decoration image over its visible area whenever it is checked. It
 * decodes the resource on each such draw, scales it into the visible rectangle and recycles it
 * afterwards.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class HighLightRadioBtn extends RadioButton {
    private boolean highlighted = false;
    private int decorateImage;
    /**
     * One Rect is reused by every draw and filled by getLocalVisibleRect.
     */
    private Rect visibleRect;
    private final Context context;

    public HighLightRadioBtn(Context context) {
        super(context);
        this.context = context;
        initRect();
    }
    
    public HighLightRadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initRect();
    }

    public HighLightRadioBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initRect();
    }
    
    private void initRect() {
        visibleRect = new Rect();
    }

    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The overlay needs both a checked state and some visible area; unchecked or off-screen
        // buttons draw only the superclass content.
        if (super.isChecked() && getLocalVisibleRect(visibleRect)) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), decorateImage);
            
            if (bitmap != null) {
                Paint paint = new Paint();
                // A null source rect scales the whole bitmap into visibleRect.
                canvas.drawBitmap(bitmap, null, visibleRect, paint);
                bitmap.recycle();
            }
        }
    }

    public void setDecorateImage(int decorateImage) {
        // No redraw is requested; the image shows on the next draw while checked.
        this.decorateImage = decorateImage;
    }
}
