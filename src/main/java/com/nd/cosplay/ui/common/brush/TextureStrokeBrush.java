/*
 * Paints a stroke filled with a bitmap texture onto the draw canvas of the PaintBrushView. The
 * start, extend and end call order is the same as SolidStrokeBrush. Here, though, the path keeps
 * every segment since startStroke, so each accepted move repaints the whole stroke so far. The
 * texture comes from setBrushParams, which loads the bitmap named by the params into a shader on
 * the paint.
 */
package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.ViewConfiguration;

/**
 * Texture stroke brush.
 */
public class TextureStrokeBrush {
    private Paint paint;

    private float strokeWidth = 10;
    private Path path;
    private float lastX;
    private float lastY;

    private Context context;

    private PaintBrushView view;

    private BrushParams brushParams;

    public TextureStrokeBrush(Context context, PaintBrushView view) {
        this.context = context;
        this.view = view;
        initPaint();
    }

    /**
     * Throws if brushParams is null. If the loader gives no usable bitmap, the previous shader
     * stays, and before any texture the paint draws in its default colour.
     */
    private void applyTexture(BrushParams brushParams) {
        Bitmap bitmap = BrushAssetLoader.loadBrushBitmap(context, brushParams.getName());
        if (bitmap != null && !bitmap.isRecycled()) {
            // The texture tiles by repeating horizontally and mirroring vertically. The shader has
            // no local matrix, so the pattern is anchored to the canvas rather than following the
            // stroke.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR);
            paint.setShader(bitmapShader);
        }
    }

    private void initPaint() {
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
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

    /**
     * Loads the bitmap again on every call, even for the same params.
     */
    public void setBrushParams(BrushParams brushParams) {
        this.brushParams = brushParams;
        applyTexture(brushParams);
    }

    public void endStroke() {
        // Adds the final leg from the last midpoint to the last accepted point, redraws the full
        // path, and clears it for the next stroke.
        path.lineTo(lastX, lastY);
        view.getDrawCanvas().drawPath(path, paint);
        path.reset();
    }

    public boolean extendStroke(float x, float y) {
        float dx = x - lastX;
        float dy = y - lastY;
        double dis = Math.sqrt(dx * dx + dy * dy);
        boolean isValid = dis >= ViewConfiguration.get(context).getScaledTouchSlop();
        if (isValid) {
            // Unlike SolidStrokeBrush, the path is not reset here. Drawing cost grows with stroke
            // length because the entire path is redrawn on each accepted move.
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            view.getDrawCanvas().drawPath(path, paint);
        }
        return isValid;
    }
}
