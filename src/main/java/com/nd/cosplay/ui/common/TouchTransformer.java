/*
 * Turns single-pointer drags into move, rotate and scale operations on a target view; subclasses
 * carry out the transforms through applyPosition, applyRotation and applyScale. onTouch needs an
 * ACTION_DOWN first. It records the start point, the view's current rotation and scale, and, when
 * the rotate/scale bit is set, a pivot at the view's centre in screen coordinates. Each later move
 * past a small threshold applies the pixel delta since the last point, rotation and scale relative
 * to the pivot, or both. Any up or second pointer sets transformMode to 0, and it stays 0 until
 * setTransformMode is called again.
 */
package com.nd.cosplay.ui.common;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

public abstract class TouchTransformer<V extends View> {
    protected V targetView;
    
    protected View attachedView;
    
    protected float minScale = 0.5f;
    
    protected float maxScale = 3f;
    
    protected float minWidth = 40f;
    
    protected float minHeight = 40f;
    
    protected float maxWidth = 200f;
    
    protected float maxHeight = 200f;
    
    // bit 1: move, bit 2: scale/rotation
	private int transformMode = 3;

    /**
     * lastPoint is the last point applied and is used for move deltas; downPoint stays at the
     * press point and is used for rotation.
     */
    private PointF lastPoint = new PointF(0f, 0f);
    private PointF currentPoint = new PointF(0f, 0f);
    private PointF pivotPoint = new PointF(0f, 0f);
    private PointF downPoint = new PointF(0f, 0f);
    
    private float initialDistance;
    
    private float initialScale;
    
    private float initialRotation;
    
    /*******************************抽象转换方法**************************************/
    //移动
    protected abstract void applyPosition(final int dx, final int dy);
    //旋转
    protected abstract void applyRotation(final float degree);
    //缩放
    protected abstract void applyScale(final float scaleX);
    
    public TouchTransformer(final V targetView) {
        this.targetView = targetView;
    }
    
    /************************检测移动、缩放、旋转****************************************/
    //测距
    private float distance(PointF point1, PointF point2) {
        float x = point2.x-point1.x;
        float y = point2.y-point1.y;
        return FloatMath.sqrt(x*x+y*y);
    }
    
    //是否移动
    private boolean hasMoved(float x, float y, float originX, float originY) {
        float xOffset = x-originX;
        float yOffset = y-originY;
        // The squared offset must exceed 5, a move of more than about 2.24 pixels.
        return (xOffset*xOffset+yOffset*yOffset>5f);
    }
    
    //计算缩放
    private float computeScale() {
        // The scale is the current finger-to-pivot distance over the distance at the down, times
        // the starting scale. A finger 100 px from the pivot at scale 1 that moves to 150 px gives
        // 1.5.
        return distance(currentPoint, pivotPoint)/initialDistance*initialScale;
    }
    
    //计算旋转
    private double computeRotation() {
        double downPivotDistance = distance(currentPoint, downPoint); 
        double currentDistance = distance(currentPoint, pivotPoint);
        double downDistance = distance(downPoint, pivotPoint);
        // The law of cosines gives the unsigned angle at the pivot between the down point and the
        // current point, from 0 to 180 degrees.
        double cos = (currentDistance*currentDistance+downDistance*downDistance-downPivotDistance*downPivotDistance)/(2*currentDistance*downDistance);
        double rotation = Math.acos(cos)*180/Math.PI;
        PointF vec1 = new PointF(downPoint.x-pivotPoint.x, downPoint.y-pivotPoint.y);
        PointF vec2 = new PointF(currentPoint.x-pivotPoint.x, currentPoint.y-pivotPoint.y);
        // y is where the line from the pivot through the down point lies at the current point's x;
        // comparing it with the current y tells the side, and turns past 180 become 360 minus the
        // angle. With vec1 (100, 0), a current vector (0, 50) gives 90 and (0, -50) gives 270.
        float y = vec2.x*vec1.y/vec1.x;
        if (vec1.x > 0) {
        	rotation = y > vec2.y ? 360-rotation : rotation;
        }else{
        	rotation = y < vec2.y ? 360-rotation : rotation;
        }
        // The result is an absolute angle, the drag angle added to the rotation at the down.
        return rotation+initialRotation;
    }
    
    /****************************************************************************************/    
    private boolean handleMove(MotionEvent event) {
        boolean moved = false;
        if((transformMode !=0)
        	&& hasMoved(event.getRawX(), event.getRawY(), lastPoint.x, lastPoint.y)) {
        	currentPoint.x = event.getRawX();
        	currentPoint.y = event.getRawY();
        	if((transformMode & 1) == 1){
        		// Deltas are cut to whole pixels, but lastPoint takes the exact raw point, so
        		// fractional parts are dropped on each step.
        		applyPosition((int)(currentPoint.x-lastPoint.x), (int)(currentPoint.y-lastPoint.y));
        		targetView.invalidate();
        	}
        	if((transformMode & 2) == 2) {
                // Rotation and scale are passed as absolute values, not as steps, so each call
                // replaces the previous one.
                applyRotation((float) computeRotation());
                applyScale(computeScale());
                targetView.invalidate();
        	}
        	lastPoint.x = event.getRawX();
        	lastPoint.y = event.getRawY();
        	moved = true;
        }
        return moved;
    }
    
    /**
     * 获取手势对图形的操作
     * @param event
     */
    public boolean onTouch(MotionEvent event) {
        boolean handled = true;
    	// Masking keeps the pointer index bits out of the action, so pointer events match their
    	// cases.
    	switch(event.getAction()&MotionEvent.ACTION_MASK) {
    		case MotionEvent.ACTION_POINTER_UP:
    		case MotionEvent.ACTION_UP:
    		case MotionEvent.ACTION_POINTER_DOWN:
    			// Any lift or added pointer turns off all transforms until setTransformMode is
    			// called again.
    			transformMode = 0;
    			break;
    		case MotionEvent.ACTION_DOWN:
    			lastPoint.x = event.getRawX();
    			lastPoint.y = event.getRawY();
    			downPoint.x = event.getRawX();
    			downPoint.y = event.getRawY();
    			initialRotation = targetView.getRotation();
    			initialScale = targetView.getScaleX();
                if((transformMode & 2) == 2) {
                	Rect parentRect = new Rect();
        			View parent = (View) targetView.getParent();
        			parent.getGlobalVisibleRect(parentRect);
        			// The view's centre within its parent, plus the parent's top-left from its
        			// global visible rect, puts the pivot in the same screen coordinates as the
        			// raw touch points.
        			pivotPoint.x = (targetView.getLeft()+targetView.getRight())/2+parentRect.left;
        			pivotPoint.y = (targetView.getTop()+targetView.getBottom())/2+parentRect.top;
        			initialDistance = distance(lastPoint, pivotPoint);
                }
    			break;
    		case MotionEvent.ACTION_MOVE:
    			// Returns false when the move stays below the threshold.
    			handled = handleMove(event);
    			break;
    	}
    	return handled;
    }
    
    /**
     * 设置变换模式
     * @param mode
     */
    public void setTransformMode(final int mode) {
    	this.transformMode = mode;
    }
    
    public void setMinScale(float minScale) {
        // Zero is replaced by 0.4, just as setMaxScale replaces zero with 10.
        if(minScale!=0){
            this.minScale = minScale;
        }else{
            this.minScale = 0.4f;
        }
    }
    
    public void setMaxScale(float maxScale) {
        if(maxScale!=0){
            this.maxScale = maxScale;
        }else{
            this.maxScale = 10;
        }
    }
    
}
