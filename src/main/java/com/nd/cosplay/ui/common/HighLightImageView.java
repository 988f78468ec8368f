/*
 * Image view that overlays a decoration image while pressed. A down touch sets the highlight flag
 * and redraws, and up, cancel or a click clears it. While highlighted, onDraw decodes the
 * decoration resource on each pass, stretches it over the view's visible local rectangle and
 * recycles it right after.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class HighLightImageView extends ImageView implements View.OnClickListener{
    
    private final Context context;
    private boolean highlighted = false;
    private int decorateImage;

    public HighLightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Registering itself as click listener also makes the view clickable, so a completed click
        // clears the highlight too.
        this.setOnClickListener(this);
    }

    public HighLightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.setOnClickListener(this);
    }

    private void highlight() {
        highlighted = true;
        invalidate();
    }

    private void unhighlight() {
        highlighted = false;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        unhighlight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlighted) {
            Rect rect = new Rect();
            // getLocalVisibleRect returns false when no part of the view is visible, which skips
            // the decode.
            if (getLocalVisibleRect(rect)) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), decorateImage);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, rect, null);
                    // The bitmap is recycled right after drawing, so it is decoded again on every
                    // highlighted draw.
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                highlight();
                break;
            case MotionEvent.ACTION_UP:
                unhighlight();
                break;
            case MotionEvent.ACTION_CANCEL:
                unhighlight();
                break;
            default:
                break;
        }
        
        // The flag changes before the superclass runs, so press state and click handling still
        // proceed as usual.
        return super.onTouchEvent(event);
    }

    public void setDecorateImage(int decorateImage) {
        // No redraw is requested; the new image shows on the next highlighted draw.
        this.decorateImage = decorateImage;
    }
}
