/*
 * Draws a stroked rectangle along the edges of its own bounds in frameColor and strokeWidth,
 * unless hidden. setFrameHidden redraws only when the flag actually changes; setFrameColor and
 * setStrokeWidth just store values that the next draw uses.
 */
package com.nd.cosplay.ui.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class FrameOutlineView extends View {
    @SuppressWarnings("unused")
    final FloatControlView parentView;
    private Rect bounds = new Rect();
    private Paint paint;
    private boolean hidden;
    private float strokeWidth = 2.0f;
    private int frameColor = Color.argb(255, 250, 241, 238); // c-fa f1 ee

    /**
     * Stroke style makes drawRect outline the bounds instead of filling them; colour and width are
     * set on each draw.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getFrameColor() {
        return frameColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public FrameOutlineView(FloatControlView parentView, Context context) {
        super(context);
        this.parentView = parentView;
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hidden) {
            paint.setColor(frameColor);
            paint.setStrokeWidth(strokeWidth);
            // The stroke is centred on the view's edges, so about half of its width falls outside
            // the bounds: at 2.0 only 1 px lies inside.
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = this.getWidth();
            bounds.bottom = this.getHeight();
            canvas.drawRect(bounds, paint);
        }
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
    }

    public void setFrameHidden(boolean hidden) {
        if (this.hidden != hidden) {
            this.hidden = hidden;
            this.invalidate();
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
