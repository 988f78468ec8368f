/*
 * Image view whose drag and scale gestures pass through one ImageTransformHandler. Each draw pass
 * schedules updates on a list of linked ViewRotationHelper objects. handleDragTouch and
 * handleScaleTouch set the handler's mode to 1 or 2 before forwarding the event, so the mode left
 * behind is that of the last gesture; the two-argument constructor starts it at 3. Layout can be
 * pinned to stored bounds. The view also carries a resource name, an item id, a decoration id and
 * a float control view for its callers.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nd.cosplay.common.uiviewport.UIImageView;

import java.util.List;

/**
 * 
 * ImageView '+' Rotation == RotateableImageView
 * 
 */
public class CustomImageView extends UIImageView {
	private static final String TAG = CustomImageView.class.getSimpleName();
	/**
	 * Package-visible bounds that replace the parent's layout values when any of them is nonzero;
	 * this class never assigns them.
	 */
	int left;
	int right;
	int top;
	int bottom;
	PointF displaySize = new PointF(0.0f, 0.0f);
	/**
	 * Created during field initialization, before any constructor body runs, so every constructor
	 * has a handler; this view is passed as both arguments.
	 */
	private ImageTransformHandler gestureHelper = new ImageTransformHandler(this, this);
	private List<ViewRotationHelper> decoratePositionLinkList;

	private String resName;
	private long itemId;
	private long decorationId;

	private View floatControlView;

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor sets mode 3; the others keep whatever mode the handler starts
		// with.
		gestureHelper.setTransformMode(3);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 主舞台刷新任务，当view的mathrix确定的时候调用，会引起刷新任务
	 * 
	 */
	public void initRefreshTask() {
		// A null list means no linked helpers, and the call does nothing.
		if (decoratePositionLinkList != null) {
			for (ViewRotationHelper rotationHelper : decoratePositionLinkList) {
				rotationHelper.scheduleUpdate();
			}
		}
	}

	public void setDisplaySize(float width, float height) {
		displaySize.x = width;
		displaySize.y = height;
	}

	/**
	 * 拖拽
	 */
	public boolean handleDragTouch(MotionEvent event) {
		// The mode is set again on every event, so drag and scale can alternate on the same
		// handler.
		gestureHelper.setTransformMode(1);
		return gestureHelper.onTouch(event);
	}

	public void setGestureOffset(float offsetX, float offsetY) {
		// Offsets go into the handler's minWidth and minHeight fields as given.
		gestureHelper.minWidth = offsetX;
		gestureHelper.minHeight = offsetY;
	}

	/**
	 * 伸缩
	 */
	public boolean handleScaleTouch(MotionEvent event) {
		gestureHelper.setTransformMode(2);
		return gestureHelper.onTouch(event);
	}

	public void setGesturePivot(float pivotX, float pivotY) {
		// Pivot values go into the handler's maxWidth and maxHeight fields.
		gestureHelper.maxWidth = pivotX;
		gestureHelper.maxHeight = pivotY;
	}

	public View getAidView() {
		return gestureHelper.attachedView;
	}

	public long getDecorationId() {
		return decorationId;
	}

	public PointF getDisplaySize() {
		return displaySize;
	}

	public View getFloatControlView() {
		return floatControlView;
	}

	public long getItemId() {
		return itemId;
	}

	public String getResName() {
		return resName;
	}

	@Override
	public void layout(int l, int t, int r, int b) {
		// All four at zero means no pinned bounds, so the parent's values apply; with left 10, top
		// 20, right 110, bottom 120 the view stays there whatever the parent passes.
		if (left == 0 && right == 0 && top == 0 && bottom == 0) {
			super.layout(l, t, r, b);
		} else {
			super.layout(left, top, right, bottom);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Runs after the image is drawn, so every redraw reschedules the linked helpers.
		initRefreshTask();
		Log.d(TAG, "onDraw");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAidView(View aidView) {
		gestureHelper.attachedView = aidView;
	}

	public void setDecoratePositionLinkList(
			List<ViewRotationHelper> decoratePositionLinkList) {
		// The list is kept by reference, so later changes by the caller are seen at the next draw.
		this.decoratePositionLinkList = decoratePositionLinkList;
	}

	public void setDecorationId(long decorationId) {
		this.decorationId = decorationId;
	}

	public void setFloatControlView(View floatControlView) {
		this.floatControlView = floatControlView;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public void setMaxScale(float maxScale) {
		gestureHelper.setMaxScale(maxScale);
	}

	public void setMinScale(float minScale) {
		gestureHelper.setMinScale(minScale);
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
	}

	public void setScale(float scaleRatio) {
		// Scales both axes equally about the view's pivot; 1.5 makes it half again as wide and
		// tall.
		super.setScaleX(scaleRatio);
		super.setScaleY(scaleRatio);
	}

}
