/*
 * Draws textured strokes by stamping a rotated brush image along the finger path onto the brush
 * view's drawing canvas. setBrushByName loads the brush parameters and image, and setOffset
 * anchors the stroke at the first touch. Each addPosition call then lays stamps at fixed spacing
 * from the last stamp toward the new point and draws them at once. lastPosition carries the last
 * stamp between calls, so any leftover distance shorter than a step waits for the next move.
 */
package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.util.Log;

import com.nd.cosplay.common.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔刷系统所使用“画笔”画笔类型
 * 基于贴图的画笔。通过将笔刷贴图拼贴到画布上，形成笔迹样式
 */
public class BrushStampPainter {
	/** 原点坐标 */
    private PointF lastPosition = new PointF();
    
    /** 标识符 */
	private static String TAG = BrushStampPainter.class.getSimpleName();
	
	/** context */
	private Context context;
	
	/** 画笔 view */
	private PaintBrushView brushView;
	
	/** 笔刷图片大小 */
	private PointF imageSize;
	
	/** 笔刷图片 */
	private Bitmap brushBitmap;
    
	/**
	 * Parameters of the current brush; addPosition reads the spacing and the rotate-to-stroke flag
	 * from it, so a brush must be set first.
	 */
	private BrushParams brushInfo;
	
	/** 用于收集待拼贴至画布的matrix */
    private List<Matrix> pendingMatrices = new ArrayList<Matrix>();
    
    /**
     * 构造函数
     * @param context
     * @param brushView 画笔 view
     */
    public BrushStampPainter(Context context, PaintBrushView brushView){
    	this.context = context;
    	this.brushView = brushView;
    }

    /**
     * 求距离
     * @param last
     * @param current
     * @return
     */
    private float distance(PointF last, PointF current) {
        return FloatMath.sqrt((current.x - last.x) * (current.x - last.x) + (current.y - last.y) * (current.y - last.y));
    }
    
    /**
     * 加载笔刷图片
     * @param brush 当前所选笔刷参数
     */
    private void loadBrushBitmap(BrushParams brush){
		Bitmap bitmap = BrushAssetLoader.loadBrushBitmap(context, brush.getName());
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}

		Matrix matrix = new Matrix();
		// Rotates the image by the brush rotation minus 90 degrees, with filtering on for the
		// resampled result.
		matrix.postRotate(brush.getRotation() - 90);
		brushBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap may return the same bitmap when nothing changes, so only a distinct source
		// is recycled.
		if (brushBitmap != bitmap)
			ImageUtil.recycleBitmap(bitmap);

		// imageSize keeps the width and height of the unrotated image; setOffset and addPosition
		// subtract half of it to centre stamps on the touch.
		imageSize = new PointF(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * 取得画笔
     * @return 画笔
     */
    public BrushParams getBrush(){
    	return brushInfo;
    }
    
    /**
     * 设置“上一次的位置”
     * @param x  当前触点 x坐标
     * @param y  当前触点 y坐标
     */
    public void setOffset(float x, float y) {
        // Stores the stamp's top-left corner so the image is centred on the touch: a touch at
        // (100, 100) with a 40 by 40 image gives (80, 80).
        this.lastPosition.x = x - (imageSize.x / 2);
        this.lastPosition.y = y - (imageSize.y / 2);
    }

    /**
     * 设置笔刷
     * @param brushName 笔刷名字
     */
    public void setBrushByName(String brushName) {
		if (brushName == null || brushName.length() == 0)
			return;

		brushInfo = BrushAssetLoader.findBrushByName(context, brushName);
		loadBrushBitmap(brushInfo);
    }

	/**
	 * 清理：1、清空待拼贴列表；2、回收笔刷图片
	 */
    public void release() {
		pendingMatrices.clear();
		// The brush image is recycled here, so setBrushByName must run again before any further
		// stamping.
		ImageUtil.recycleBitmap(brushBitmap);
	}
    
    /**
     * 将拼贴位置和拼贴角度（用matrix）保存，并绘制至画布
     * @param currentX 当前触点 x坐标
     * @param currentY 当前触点 y坐标
     * @return 是否成功添加
     */
	public boolean addPosition(float currentX, float currentY) {
		// The spacing is a fifth of the image width, scaled by the brush space: space 1 and width
		// 50 give a step of 10.
		float step = brushInfo.getSpace() * imageSize.x / 5;
		PointF currentPosition = new PointF();
		PointF startPosition = new PointF(lastPosition.x, lastPosition.y);
		// The end point is converted to a stamp top-left corner, the same way as in setOffset.
		PointF tmpEndPosition = new PointF(currentX - imageSize.x / 2, currentY - imageSize.y / 2);
		PointF endPosition = new PointF(tmpEndPosition.x, tmpEndPosition.y);

		// “上一次的位置”到“当前位置”的距离小于步长，则不处理
		float distance = distance(startPosition, endPosition);
		// Moves shorter than one step draw nothing and leave lastPosition unchanged, so small
		// moves add up.
		if (distance < step) {
			return false;
		}

		PointF tmpPosition;
		// 以到“上一次的位置”的线段角度
		double angle = angleBetween(startPosition, endPosition);

		currentPosition.x = startPosition.x;
		currentPosition.y = startPosition.y;

		double radian = Math.PI * angle / 180;
		double sinV = Math.sin(radian);
		double cosV = Math.cos(radian);

		// 当上次位置与当前位置距离大于步长时，按照步长计算下一位置位置坐标，将其角度值及偏移值保存
		do // 充当远点的位置点
		{
			// 计算可以作为远点的下一个位置点的坐标
			tmpPosition = new PointF();
			// With step 10 and distance 35, the loop places stamps 10, 20 and 30 units along the
			// line and stops with 5 left; the last stamp becomes the new start.
			tmpPosition.x = (float) (currentPosition.x + step * cosV);
			tmpPosition.y = (float) (currentPosition.y + step * sinV);

			Log.d(TAG, "addPosition: tmpPosition.x:" + tmpPosition.x + " tmpPosition.y:" + tmpPosition.y);
			
			// 将上次位置与当前位置角度值及上述可以作为远点的下一个位置点的坐标，保存至matrix变量
			Matrix drawingMatrix = new Matrix();
			drawingMatrix.postTranslate(tmpPosition.x, tmpPosition.y);
			if (brushInfo.isRotateToStroke()) {
				// Turns each stamp about its own centre so that it follows the stroke direction.
				drawingMatrix.postRotate((float) angle, (float) tmpPosition.x + imageSize.x / 2, (float) tmpPosition.y + imageSize.y / 2);
			}
			
			// 收集描画点数据
			pendingMatrices.add(drawingMatrix);

			// 下一起点
			currentPosition.x = tmpPosition.x;
			currentPosition.y = tmpPosition.y;
			distance -= step;
		} while (distance >= step);

		drawPendingMatrices();

		lastPosition.x = tmpPosition.x;
		lastPosition.y = tmpPosition.y;

		return true;
	}
	

	/**
	 * 绘制笔迹：绘制所有已收集的描画点
	 */
	private void drawPendingMatrices() {
		// Stamps go straight onto the brush view's drawing canvas, and the list is emptied
		// afterwards.
		Canvas canvas = brushView.getDrawCanvas();
		for (int i = 0; i < pendingMatrices.size(); i++) {
			Matrix matrix = pendingMatrices.get(i);
			canvas.drawBitmap(brushBitmap, matrix, null);
		}

		pendingMatrices.clear();
	}
    
	/**
	 * 求角度
	 * @param fromPoint
	 * @param toPoint
	 * @return
	 */
	private double angleBetween(PointF fromPoint, PointF toPoint) {
		// Returns degrees in [0, 360) in screen coordinates, where y grows downward; equal points
		// give 0.
		double degrees = 0;

		if (toPoint.x == fromPoint.x) {
			if (toPoint.y > fromPoint.y)
				degrees = 90;
			else if (toPoint.y < fromPoint.y)
				degrees = 270;
		} else {
			// atan only covers -90 to 90 degrees, so quadrant offsets are added: from the origin
			// to (1, -1) gives -45 + 360 = 315, and to (-1, 1) gives -45 + 180 = 135.
			double rad = Math.atan((toPoint.y - fromPoint.y) / (toPoint.x - fromPoint.x));
			degrees = rad * 180 / Math.PI;

			int tmp = 0;
			if (toPoint.y > fromPoint.y) {
				if (toPoint.x < fromPoint.x) {
					tmp += 180;
				}
			} else {
				if (toPoint.x < fromPoint.x) {
					tmp += 180;
				} else {
					tmp += 360;
				}
			}

			degrees += tmp;
		}

		Log.d(TAG, "degrees: " + degrees);
		return degrees;
	}

    public void clearPending(){
    	pendingMatrices.clear();
    }
}
