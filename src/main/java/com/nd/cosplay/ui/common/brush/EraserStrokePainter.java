/*
 * Erases along the finger path by drawing a round-capped path with a clearing paint onto the brush
 * view's drawing canvas. Calls go in order: startStroke, then continueStroke for each move, then
 * endStroke. The path and the last point are shared between these calls.
 */
package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewConfiguration;

/**
 * 橡皮笔。实现方式：将笔迹绘制成透明
 */
public class EraserStrokePainter {
	private Paint strokePaint;
	private Path strokePath;
	private float strokeWidth = 20;
	private Context context;
	
	/** 触点x轴坐标 */
	private float lastX;
	
	/** 触点y轴坐标 */
	private float lastY;
	
	/** 画笔 view */
	private PaintBrushView brushView;
	
	/**
	 * 构造函数
	 * @param context
	 * @param brushView 画笔 view
	 */
	public EraserStrokePainter(Context context, PaintBrushView brushView){
		this.context = context;
		this.brushView = brushView;
		initPaint();
	}
	
	private void initPaint(){
		strokePaint = new Paint();
		strokePaint.setAlpha(0); // 透明
        // CLEAR mode makes every touched pixel transparent, whatever the colour.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        // style
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        
        strokePath = new Path();
	}
	
	public float getStrokeWidth(){
		return strokeWidth;
	}
	
	/**
	 * 设置橡皮笔宽度
	 * @param newWidth 宽度大小
	 */
	public void setStrokeWidth(float newWidth){
		strokeWidth = newWidth;
		if(strokePaint != null){
			strokePaint.setStrokeWidth(strokeWidth);
		}
	}

	/**
	 * 橡皮笔笔迹开始绘制
	 * @param x 触点x轴坐标
	 * @param y 触点y轴坐标
	 */
	public void startStroke(float x, float y){
		strokePath.reset();
		strokePath.moveTo(x, y);
		lastX = x;
		lastY = y;
		// Drawing at the start clears a dot even when the finger never moves.
		brushView.getDrawCanvas().drawPath(strokePath, strokePaint);
	}
	
	/**
	 * 橡皮笔笔迹停止绘制
	 */
	public void endStroke(){
		// Completes the final half segment, from the last curve midpoint to the last touch point.
		strokePath.lineTo(lastX, lastY);
		brushView.getDrawCanvas().drawPath(strokePath, strokePaint);
		strokePath.reset();
	}
	
	/**
	 * 橡皮笔笔迹绘制中：2个点充足的时候绘制圆弧（即画笔效果）
	 * @param x 触点x轴坐标
	 * @param y 触点y轴坐标
	 * @return 是否可以绘制
	 */
	public boolean continueStroke(float x, float y){
		//当前点是否可以画弧 
        double dis = Math.sqrt((x - lastX)*(x-lastX) + (y-lastY)*(y-lastY));  
        // Moves shorter than the system touch slop are ignored and do not update the last point.
        if(dis < ViewConfiguration.get(context).getScaledTouchSlop()){
        	return false;
        }
        // Curves through the previous point and ends at the midpoint: last (0, 0) and new (10, 0)
        // end the curve at (5, 0). The whole accumulated path is redrawn on every call.
        strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);  
        lastX = x;  
        lastY = y;
		brushView.getDrawCanvas().drawPath(strokePath, strokePaint);
        
		return true;
	}
}
