/*
 * Builds an off-screen mask bitmap for a view from configurable colors. On every onDraw pass it
 * fills a temporary ARGB_8888 bitmap the size of the view with outColor. It copies that bitmap
 * into a newly created maskBitmap through a canvas bound to it, then recycles the temporary one.
 * The three colors are read from resources when the paints are set up in the constructor, and the
 * setters can replace them. recycle releases the current mask bitmap.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageUtil;

/**
 * 遮罩视图
 *
 */
public class CommonMaskView extends View {
    public int getDivideColor() {
        return divideColor;
    }

    public int getInnerColor() {
        return innerColor;
    }

    public int getOutColor() {
        return outColor;
    }

    /** 遮罩层 */
    protected Bitmap maskBitmap;
    protected Context context;
    protected Paint paint;
    /** 绘制遮罩层的画布 */
    protected Canvas canvas;

    protected PathEffect pathEffect;

    /**
     * DST_IN keeps destination pixels only where the source is drawn, scaling destination alpha by
     * source alpha.
     */
    protected PorterDuffXfermode porterDuffMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /** 虚线外部背景颜色 */
    protected int outColor;
    protected int innerColor;
    protected int divideColor;

    protected boolean isNeedDrawDivideLine;



    public CommonMaskView(Context context) {
        this(context, null);
    }

    public CommonMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /** 创建颜色位图 */
    private Bitmap createColorBitmap(int width, int height) {
        // One int per pixel, all set to outColor; a 100 by 50 view gives 5000 entries of the same
        // color.
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = outColor;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** 重置画布 */
    private void resetCanvas(Bitmap bitmap, int width, int height) {
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        // Binding the canvas to maskBitmap makes every later draw on canvas land in the mask.
        canvas.setBitmap(maskBitmap);

        canvas.drawBitmap(bitmap, 0, 0, null);
        // The source is recycled once copied, so callers must not touch the bitmap they passed in.
        ImageUtil.recycleBitmap(bitmap);
    }

    /** 初始化画笔 */
    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
        paint.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too

        // Dash pattern of 15 pixels on and 10 off, repeated, with the start shifted by a phase of
        // 1.
        pathEffect = new DashPathEffect(new float[] { 15, 10, 15, 10 }, 1);

        outColor = context.getResources().getColor(R.color.hide_area);
        innerColor = context.getResources().getColor(R.color.person_editor_trans1);
        divideColor = context.getResources().getColor(R.color.cosplay_color);
    }

    /** 回收位图 */
    public void recycle() {
        if (maskBitmap != null) {
            // The null check lets recycle run before the first draw has created a mask.
            ImageUtil.recycleBitmap(maskBitmap);
        }
    }

    

    /* (non-Javadoc)
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Size is read from the current layout on each draw, so the mask follows size changes.
        resetCanvas(createColorBitmap(width, height), width, height);
    }

    

    public void setDivideColor(int divideColor) {
        this.divideColor = divideColor;
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
    }

    public void setIsNeedDrawDivideLine(boolean isNeedDrawDivideLine) {
        this.isNeedDrawDivideLine = isNeedDrawDivideLine;
    }

    public void setOutColor(int outColor) {
        // Takes effect on the next draw, when createColorBitmap reads the field; no redraw is
        // requested here.
        this.outColor = outColor;
    }

    public void setPorterDuffMode(PorterDuffXfermode porterDuffMode) {
        this.porterDuffMode = porterDuffMode;
    }

    
}
