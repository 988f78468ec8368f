/*
 * Paints a solid-colour stroke straight onto the draw canvas of the PaintBrushView. The caller
 * runs startStroke, then extendStroke for each move, then endStroke. Each accepted move draws one
 * quadratic segment that runs from the previous midpoint to the new midpoint, using the prior
 * touch point as control. The path is then cleared, so earlier segments are never repainted. Alpha
 * and width come from the setters or from applyBrushParams.
 */
package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewConfiguration;

public class SolidStrokeBrush {

    private float strokeWidth = 20;
    private int alpha = 255;
    private int color = Color.BLACK;
    private Paint paint;
    private Path path;
    private float lastX;
    private float lastY;
    private Context context;
    private PaintBrushView view;

    private BrushParams brushParams;

    public SolidStrokeBrush(Context context, PaintBrushView view) {
        this.context = context;
        this.view = view;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAlpha(alpha);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        path = new Path();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (paint != null) {
            paint.setStrokeWidth(this.strokeWidth);
        }
    }

    public void startStroke(float startX, float startY) {
        path.reset();
        path.moveTo(startX, startY);
        lastX = startX;
        lastY = startY;
        view.getDrawCanvas().drawPath(path, paint);
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (paint != null) {
            paint.setAlpha(this.alpha);
        }
    }

    /**
     * With a non-null argument, alpha becomes opacityMax times 255 and the width becomes
     * radiusMax; for example, 0.5 and 12 give alpha 127 and width 12. With null, the current alpha
     * and width are kept but still re-applied to the paint.
     */
    public void applyBrushParams(BrushParams brushParams) {
        this.brushParams = brushParams;
        if (this.brushParams != null) {
            alpha = (int) (255 * this.brushParams.getOpacityMax());
            strokeWidth = this.brushParams.getRadiusMax();
        }
        if (paint != null) {
            paint.setAlpha(alpha);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    public int getAlpha() {
        return alpha;
    }

    public boolean extendStroke(float x, float y) {
        float dx = x - lastX;
        float dy = y - lastY;
        double dis = Math.sqrt(dx * dx + dy * dy);
        // Moves shorter than the platform touch slop draw nothing and leave lastX and lastY
        // unchanged. Small moves therefore add up until the distance from the last accepted point
        // reaches the slop; false tells the caller nothing was drawn.
        boolean isValid = dis >= ViewConfiguration.get(context).getScaledTouchSlop();
        if (isValid) {
            // For example, last point (0,0) and new point (20,10) give a curve ending at (10,5)
            // with control point (0,0). The next segment then starts at (10,5).
            float midX = (x + lastX) / 2;
            float midY = (y + lastY) / 2;
            path.quadTo(lastX, lastY, midX, midY);
            lastX = x;
            lastY = y;
            view.getDrawCanvas().drawPath(path, paint);
            // Only the newest segment is kept, so earlier segments are not painted again.
            path.reset();
            path.moveTo(midX, midY);
        }
        return isValid;
    }

    public void setColor(int color) {
        this.color = color;
        if (paint != null) {
            paint.setColor(this.color);
            // Setting a colour int also replaces the paint's alpha with the colour's own alpha, so
            // the stored alpha is applied again afterwards.
            paint.setAlpha(this.alpha);
        }
    }

    public int getColor() {
        return color;
    }

    public void endStroke() {
        // Closes the gap from the last midpoint to the last accepted touch point, which
        // extendStroke leaves undrawn.
        path.lineTo(lastX, lastY);
        view.getDrawCanvas().drawPath(path, paint);
        path.reset();
    }
}
