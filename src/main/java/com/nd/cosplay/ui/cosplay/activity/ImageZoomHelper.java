/*
 * Computes how an ImageView's drawable fits the view and stores the resulting translation, scale
 * and rotation for callers to read. fitToView works out a centered, aspect-preserving fit;
 * applyRotation fits the image with its sides swapped, sets a matrix that scales, centers and
 * rotates about the view center, and records fitMode 1 so reapplyTransform repeats whichever fit
 * was used last. Gesture listening goes through an OrientationWatcher whose callback is a
 * RotationAdapter; it starts disabled and is toggled by enableGestures and disableGestures. reset
 * disables gestures, restores FIT_CENTER and identity values, and notifies the viewport callback.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.widget.ImageView;

@SuppressWarnings("deprecation")
public class ImageZoomHelper
{
	Context context;
	ImageView imageView;
	ViewportCallback listener;
	
	int imageWidth, imageHeight;
	boolean gestureEnabled = false;
    PointF translation = new PointF(0,0); //imageViewport平移信息
    float scale;	  //imageViewport的缩放信息
    /**
     * reapplyTransform returns false until this is true and a drawable is set.
     */
    boolean drawableReady = false;
    
    private OrientationWatcher gestureHelper;//转化为旋转手势helper
    private OrientationCallback gestureCallback;
    private int fitMode;//0:直接适应视图，1:旋转后适应视图
    private int rotation;//旋转的角度
    
    public ImageZoomHelper(ImageView img,Context context,ViewportCallback callback)
    {
    	this.context = context;
    	this.imageView = img;
    	this.listener = callback;
    	
    	gestureCallback = new RotationAdapter(this);
    	gestureHelper = new OrientationWatcher(this,context, 2, gestureCallback);
    	gestureHelper.disable();
    }
    
    public void fitToView()//计算适应视图时的平移和缩放
	{
		float w = imageView.getDrawable().getIntrinsicWidth();// 图片的宽度
		float h = imageView.getDrawable().getIntrinsicHeight();// 图片的高度
		imageWidth = (int) w;
		imageHeight = (int) h;
		
		float vw = imageView.getWidth();
		float vh = imageView.getHeight();
		
		float s;
		// The tighter side sets the scale, e.g. a 200x400 image in a 100x100 view has 400/100 = 4
		// >= 200/100 = 2, so s = 100/400 = 0.25, tx = (100 - 50) / 2 = 25 and ty = 0.
		if (((float) h / (float) vh) >= ((float) w / (float) vw))// 长宽比
		{
			s = vh / h;
		}
		else
		{
			s = vw / w;
		}

		float tx = (vw - (w * s)) / 2f;// 原点的变换值
		float ty = (vh - (h * s)) / 2f;

		//获得当前平面坐标系，在原始平面坐标系内的平移距离 
		translation.x = tx;
		translation.y = ty;
		scale = s;
		rotation = 0;
		
		fitMode = 0;
	}

    public void applyRotation(int mRotation)
	{
		Matrix matrix = new Matrix();

		float w = imageView.getDrawable().getIntrinsicWidth();
		float h = imageView.getDrawable().getIntrinsicHeight();
		float vw = imageView.getWidth();
		float vh = imageView.getHeight();

		float s;
		// Width and height are compared against swapped view sides, e.g. w = 400, h = 200 in vw =
		// 100, vh = 300 gives 2 >= 1.33, s = 100/200 = 0.5, and the rotated image spans 100 by
		// 200, so translation becomes (0, 50).
		if ((h / vw) >= (w / vh))
		{
			s = vw / h;
		}
		else
		{
			s = vh / w;
		}
		float tx = (vw - (w * s)) / 2f;
		float ty = (vh - (h * s)) / 2f;

		matrix.postScale(s, s);
		matrix.postTranslate(tx, ty);
		matrix.postRotate(mRotation, vw / 2f, vh / 2f);

		this.imageView.setImageMatrix(matrix);

		// Unlike fitToView, which stores the intrinsic size, these fields hold the scaled size.
		imageWidth = (int) (w * s);
		imageHeight = (int) (h * s);
		
		//获得当前平面坐标系，在原始平面坐标系内的平移距离 
		translation.x = (vw - (h * s)) / 2f;
		translation.y = (vh - (w * s)) / 2f;
		scale = s;
		rotation = mRotation;
		
		fitMode = 1;
	}
    
    public boolean reapplyTransform()
    {
        if (imageView.getDrawable() == null || !drawableReady) {
            return false;
        }
        
        if (fitMode == 0)
        {
            fitToView();
        }
        else
        {
            applyRotation(rotation);
        }
        
        return true;
    }
    
    public void enableGestures()
    {
    	//开启手势监听
    	gestureHelper.enable();
        gestureEnabled = true;
    }
    
    public void disableGestures()
    {
    	//关闭手势监听
    	gestureHelper.disable();
        gestureEnabled = false;
    }
    
    /**
     * 手势监听是否已开启
     * @return
     */
    public boolean isGestureEnabled()
	{
		return gestureEnabled;
	}
    
    public PointF getTranslation()
    {
        return translation;
    }

    public float getScale()
    {
        return scale;
    }

    public int getRotation()
    {
        return rotation;
    }
    
    public int getFitMode()
    {
        return fitMode;
    }
    
    public void reset()
    {
    	disableGestures();
    	
    	imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		translation.x = 0;
		translation.y = 0;
		scale = 1f;//图的比例
		fitMode = 0;
		rotation = 0;
		
		gestureHelper.reset();
		
		if (listener != null)
		{
			listener.reset();
		}
    }
}
