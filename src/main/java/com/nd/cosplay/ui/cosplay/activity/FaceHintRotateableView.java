/*
 * ImageView that draws its drawable rotated by angle and stretched to fill the view. It sizes
 * itself from the limitwidth and limitheight dimension attributes, swapping them when angle is 90
 * or -90. The attributes rotateDegrees, limitwidth, limitheight and
 * textmargin_left/right/top/bottom are read without a namespace. textMargin is only stored and
 * exposed through its getter. setAngle changes the rotation, then re-measures and redraws.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 
 * @Description 可以旋转的ImageView
 *
 */
public class FaceHintRotateableView extends ImageView{

	/**
	 * Degrees clockwise; 90 and -90 get special handling in onDraw and onMeasure.
	 */
	private int angle;
	private Rect textMargin = new Rect(0,0,0,0);
	public Rect getTextMargin() {
		return textMargin;
	}

	public int getAngle() {
		return angle;
	}

	public FaceHintRotateableView(Context context) {
		super(context);
	}

	/**
	 * Both stay 0 when the attributes are missing or the one-argument constructor is used, and
	 * onMeasure then gives the view a size of zero.
	 */
	private int limitWidth;
	private int limitHeight;

	public FaceHintRotateableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public FaceHintRotateableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		readAttributes(context, attrs);	
	}
	
	private void readAttributes(Context context, AttributeSet attrs){
		// -1 marks an absent resource attribute; each present id is resolved to pixels through
		// getDimension.
		this.angle = attrs.getAttributeIntValue(null, "rotateDegrees", 0);
		
		int limitwidth = attrs.getAttributeResourceValue(null, "limitwidth", -1);
		if(limitwidth != -1)
			limitWidth = (int) context.getResources().getDimension(limitwidth);
		
		int limitheight = attrs.getAttributeResourceValue(null, "limitheight", -1);
		if(limitheight != -1)
			limitHeight = (int) context.getResources().getDimension(limitheight);
		
		int marginleft = attrs.getAttributeResourceValue(null, "textmargin_left", -1);
		if(marginleft != -1) textMargin.left = (int) context.getResources().getDimension(marginleft);
		
		int marginright = attrs.getAttributeResourceValue(null, "textmargin_right", -1);
		if(marginright != -1) textMargin.right = (int) context.getResources().getDimension(marginright);
		
		int margintop = attrs.getAttributeResourceValue(null, "textmargin_top", -1);
		if(margintop != -1) textMargin.top = (int) context.getResources().getDimension(margintop);
		
		int marginbottom = attrs.getAttributeResourceValue(null, "textmargin_bottom", -1);
		if(marginbottom != -1) textMargin.bottom = (int) context.getResources().getDimension(marginbottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		 Drawable drawable = getDrawable();
		 
		 	float drawWidth = drawable.getMinimumWidth();
		 	float drawHeight = drawable.getMinimumHeight();
		 	
	        //根据ImageView 原始的宽高和 变化后的宽高 计算 其scale
		 	float horizontal_scale = ((float)getWidth()) / drawWidth;
		 	float vertical_scale = ((float)getHeight()) / drawHeight;
		 	
		    canvas.save();
		 	
		    // A 90 degree turn about the origin moves the content out of view; shifting by one
		    // view width in the rotated frame brings it back. The drawable's width then runs along
		    // the view's height, so the ratios swap. E.g. a 200x400 view with a 400x200 drawable
		    // gets scales of 1 and 1.
		    if(angle == 90){
		    	canvas.rotate(angle, 0, 0);
                canvas.translate(0, -getWidth());

                horizontal_scale = ((float)getWidth()) / drawHeight;
                vertical_scale = ((float)getHeight()) / drawWidth;
            } else if(angle == -90){
            	// The -90 turn is undone by shifting one view height; the scale ratios swap as in
            	// the 90 degree case.
            	canvas.rotate(angle, 0, 0);
            	canvas.translate(-getHeight(), 0);

                horizontal_scale = ((float)getWidth()) / drawHeight;
                vertical_scale = ((float)getHeight()) / drawWidth;
            } else {
                // Any other angle rotates about the view centre with the unswapped ratios.
                canvas.rotate(angle % 360, getWidth() / 2, getHeight() / 2);
            }

            canvas.scale(horizontal_scale, vertical_scale);
            getDrawable().draw(canvas);
            //恢复上一次保存的画布状态
            canvas.restore();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size chosen by super is always overridden by the attribute limits, which are swapped
		// for a quarter turn.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if(angle == 90){
			//旋转90度的情况下，宽高互换
			this.setMeasuredDimension(limitHeight, limitWidth);
		}else if(angle == -90){
			this.setMeasuredDimension(limitHeight, limitWidth);
		}else{
			this.setMeasuredDimension(limitWidth, limitHeight);
		}
	}
	
	/**
	 * 
	 * @param angle 顺时针角度
	 */
	public void setAngle(int angle){
		// Re-measuring applies the limits swapped for the new angle before the redraw.
		this.angle = angle;
		measure(getMeasuredWidth(), getMeasuredHeight());
		invalidate();
	}
}
