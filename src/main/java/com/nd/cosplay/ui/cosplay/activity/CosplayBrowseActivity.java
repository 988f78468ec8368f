/*
 * Full-screen viewer for one cosplay photo. onCreate takes a CosplayFileInfo from "Data", or
 * builds one from "PhotoFullpath"; if the file is missing it shows a toast and finishes. Otherwise
 * it wires a MultiGestureDetector to a GestureController that calls back adjustScale and
 * adjustPan, and posts ResetBrowseTask to reset the transform and load the image after layout.
 * loadImage draws optional thumb, path and filter overlay files over the base bitmap and records
 * the fit gap in imageOffset. The gesture callbacks copy the controller's scale and pan into scale
 * and translation and apply them to the ImageView's properties. On finger up, adjustTranslation
 * snaps the image back or clamps its edges, and a tap toggles the bottom bar unless the touch
 * sequence dragged.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.common.MultiGestureDetector;

public class CosplayBrowseActivity extends Activity implements View.OnClickListener,GestureCallback{

	@ViewInject(R.id.cosplay_browse_view)
	public ImageView imageView;
	@ViewInject(R.id.cosplay_browse_bottom_bar)
	public FrameLayout bottomBar;
	@ViewInject(R.id.cosplayAlbumTitleBackButton)
	public ImageButton backButton;	//返回
	@ViewInject(R.id.cosplayAlbumTitleTextView)
	public TextView titleText;		//标题
	//手势管理器
	private MultiGestureDetector gestureHelper;

	CosplayFileInfo photoInfo;

	private ImageZoomHelper zoomController;
	private ViewportCallback touchTracker;

    private GestureController transformState = null;


    /**
     * These mirror the GestureController after each applyTransform. Both scale components always
     * hold the same value, because applyTransform copies one scalar into both.
     */
    private PointF scale=new PointF(1.0f,1.0f);
    private PointF translation=new PointF(0f,0f);
    /**
     * Limits on the total scale; clampScale keeps scale.x times the gesture factor inside them.
     */
    private float minScale = 0.5f;
    private float maxScale = 5.0f;

    /**
     * newScale is a factor applied to the current scale. The returned factor keeps the product
     * within [minScale, maxScale], e.g. scale.x 4 with factor 1.5 would give 6, so 5/4 = 1.25 is
     * returned.
     */
    private float clampScale(float newScale) {
        if (scale.x * newScale < minScale) {
            return minScale / scale.x;
        }

        if (scale.x * newScale > maxScale) {
            return maxScale / scale.x;
        }

        return newScale;
    }

    /**
     * Returns a new point holding dst's coordinates; src is not read. The caller therefore gets
     * its own copy of the pan delta.
     */
    private PointF copyPoint(PointF src,PointF dst) {
        PointF p=new PointF(0f, 0f);
        p.x = dst.x;
        p.y = dst.y;
        
        return p;
    }

	@Override
	public float adjustScale(Object t, float newScale) {

		applyTransform(t);
        //根据各配置参数，限定缩放值的范围
        newScale = clampScale(newScale);
        

        //记录图像矩阵变化后的左上角坐标
        PointF newPan = new PointF(translation.x+0*(1-newScale), translation.y+0*(1-newScale));

        PointF newScaleReal = new PointF(scale.x*newScale,scale.y*newScale);

        //根据新的缩放比例进行矩阵变换
        imageView.setTranslationX(newPan.x);
		imageView.setTranslationY(newPan.y);
        
        imageView.setScaleX(newScaleReal.x);
        imageView.setScaleY(newScaleReal.y);

        dragged = true;
        
        return newScale;

	}

	@Override
	public void onRotation(Object t, float scale) {

	}

	@Override
	public PointF adjustPan(Object t, PointF currentPan, PointF newPan) {
		applyTransform(t);
        //记录图像拖动后的坐标
        PointF uncorrectedPosition = new PointF();
        PointF correctedPosition=copyPoint(currentPan,newPan);
        
        uncorrectedPosition.x = currentPan.x + correctedPosition.x;
        uncorrectedPosition.y = currentPan.y + correctedPosition.y;

        imageView.setTranslationX(uncorrectedPosition.x);
		imageView.setTranslationY(uncorrectedPosition.y);
        
        imageView.setScaleX(scale.x);
        imageView.setScaleY(scale.y);

        dragged = true;

        return correctedPosition;
    }

	@Override
	public boolean onTouchAction(Object target, int eventType, PointF pos) {
		return true;
	}

    /**
     * t must be a GestureController or the cast throws. Its single scale value is copied to both
     * axes.
     */
    private void applyTransform(Object t) {
    	GestureController vp = (GestureController) t;
        float scale = vp.getScale();
        this.scale.x = scale;
        this.scale.y = scale;

        translation.x = vp.getPan().x;
        translation.y = vp.getPan().y;

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cosplay_browse);
		// "Data" takes priority; "PhotoFullpath" is used only when it is absent, and may itself be
		// null.
		photoInfo = (CosplayFileInfo) getIntent().getSerializableExtra("Data");
		if(photoInfo == null){
			//容错
			String photoFullpath = (String) getIntent().getSerializableExtra("PhotoFullpath");
			
			photoInfo = new CosplayFileInfo();
			photoInfo.setName(photoFullpath);
		}
		// A null, empty or missing path ends the activity before views are injected or the gesture
		// objects are created.
		if(photoInfo.getName() == null || photoInfo.getName().isEmpty() || !FileUtils.fileExists(photoInfo.getName())){
			ToastUtils.show(this, R.string.cos_photo_download_err);
			finish();
		}else{
			ViewUtils.inject(this);

			//初始化手势
			gestureHelper = new MultiGestureDetector(this);
			gestureHelper.setInterceptEnabled(false);
			gestureHelper.setLongpressEnabled(false);

	        // Gesture results come back to this activity through the GestureCallback methods
	        // above.
	        transformState = new GestureController(this,gestureHelper,this, "CosplayBrowse");
	        
	        imageView.setOnClickListener(this);
	        
	        //初始化View
	        setupViews();

	        //初始化View各种动画参数
	        setupTransition();
	
	        // The zoom helper gets the ImageView and this tracker; updateZoomMode later decides
	        // whether its gestures are enabled.
	        touchTracker = new BrowseTouchListener(this);
	        zoomController = new ImageZoomHelper(this.imageView, this, touchTracker);

		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Re-evaluates zoom on each resume, because onPause disables the helper's gestures.
		updateZoomMode();
	}
	

	@Override
	public void onPause() {
		super.onPause();
		
		zoomController.disableGestures();
	}




	@Override
	public void onDestroy() {
		super.onDestroy();
		if (zoomController != null) {
			zoomController.disableGestures();
		}
	}

	/**
	 * Holds half the gap left on one axis when the bitmap is fitted inside the view; it stays
	 * (1,1) until loadImage runs. A 1000x1000 bitmap in a 1080x1920 view gives scalex 1.08 and
	 * scaley 1.92, so y = (1.92-1.08)*1000/2 = 420 and x = 0.
	 */
	PointF imageOffset = new PointF(1,1);
	void loadImage(CosplayFileInfo fileInfo, int alpha){
		if(fileInfo != null){
			int areaWidth = imageView.getMeasuredWidth();
			int areaHeight = imageView.getMeasuredHeight();

			// Decoded as a mutable bitmap; a failed decode ends the activity with the same error
			// toast as a missing file.
			Bitmap bitmap = ImageUtil.decodeFileMutable(fileInfo.getName(), false);
			if(bitmap == null){
				ToastUtils.show(this, R.string.cos_photo_download_err);
				finish();
				return;
			}


			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();

            boolean pathExist = false;
            boolean filterPathExist = false;
            boolean thumbPathExist = false;

            String path = fileInfo.getPath();
            if(path != null && FileUtils.fileExists(path)){
                pathExist = true;
            }
            String filterPath = fileInfo.getFilterPath();
            if(filterPath != null && FileUtils.fileExists(filterPath)){
                filterPathExist = true;
            }
            String thumnPath = fileInfo.getThumbPath();
            if(thumnPath != null && FileUtils.fileExists(thumnPath)){
                thumbPathExist = true;
            }

			Bitmap finalBitmap = null;
			// When none of the three overlay files exists, the decoded bitmap is shown as is, with
			// no copy.
			if(!pathExist && !filterPathExist && !thumbPathExist){
				finalBitmap = bitmap;
			}else{
				// The composite is a fresh ARGB_8888 copy of the base, which is recycled once
				// drawn. Overlays are painted SRC_OVER at the origin in the order thumb, path,
				// filter, so the filter layer ends up on top. Each overlay is recycled right after
				// drawing.
				finalBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
	            Paint paint=new Paint();
	            paint.setAntiAlias(true);
	            paint.setDither(true);
	            paint.setFilterBitmap(true);

	            Canvas canvas = new Canvas(finalBitmap);
	            canvas.drawBitmap(bitmap, 0, 0, paint);

	            ImageUtil.recycleBitmap(bitmap);

				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
	            Bitmap pathBitmap;
                if(thumbPathExist) {
                    pathBitmap = ImageUtil.decodeFileMutable(fileInfo.getThumbPath(), true);
                    if(pathBitmap != null && !pathBitmap.isRecycled()){
                        canvas.drawBitmap(pathBitmap, 0, 0, paint);
                     }
                    ImageUtil.recycleBitmap(pathBitmap);
                }
                if(pathExist) {
                    pathBitmap = ImageUtil.decodeFileMutable(fileInfo.getPath(), true);
                    if(pathBitmap != null && !pathBitmap.isRecycled()){
                        canvas.drawBitmap(pathBitmap, 0, 0, paint);
                    }
                    ImageUtil.recycleBitmap(pathBitmap);
                }
                if(filterPathExist){
                    pathBitmap = ImageUtil.decodeFileMutable(fileInfo.getFilterPath(), true);
                    if(pathBitmap != null && !pathBitmap.isRecycled()) {
                        canvas.drawBitmap(pathBitmap, 0, 0, paint);
                    }
                    ImageUtil.recycleBitmap(pathBitmap);
	            }
			}
            int fitWidth = finalBitmap.getWidth();
            int fitHeight = finalBitmap.getHeight();

			//计算缩放比例和偏移量
			float scalex = (float)areaWidth / fitWidth;
			float scaley = (float)areaHeight / fitHeight;

			if(scalex > scaley){
				imageOffset.x = (scalex - scaley) * fitWidth / 2;
				imageOffset.y = 0;
			}else if(scalex < scaley){
				imageOffset.x = 0;
				imageOffset.y = (scaley - scalex) * fitHeight / 2;
			}else{
				imageOffset.x = 0;
				imageOffset.y = 0;
			}

			BitmapDrawable colorDrawable = new BitmapDrawable(getResources(), finalBitmap);
			colorDrawable.setBounds(0, 0, fitWidth, fitHeight);
			imageView.setImageDrawable(colorDrawable);

			// Runs after the new drawable is set, because the zoom decision reads its intrinsic
			// size.
			updateZoomMode();
		}
	}
	
	private void setupViews() {
        backButton.setOnClickListener(this);
        titleText.setText(R.string.cos_photo_look);
	}
	
	private void setupTransition() {
        transformState.detach();
        transformState.attach();
        // Posted so the reset and loadImage run after layout, when getMeasuredWidth and
        // getMeasuredHeight are known.
        imageView.post(new ResetBrowseTask());
	}

    private boolean dragged = false;

    /**
     * dragged is cleared on ACTION_DOWN and set by adjustScale and adjustPan, so only a tap
     * without a gesture flips the bar.
     */
    private void toggleBottomBar() {
        if (dragged) {
            return;
        }
        if (bottomBar != null) {
            if (bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.setVisibility(View.GONE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
        // Clearing here starts each touch sequence as a possible tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = false;
        }
        boolean handled = super.dispatchTouchEvent(event);
        if(gestureHelper != null && gestureHelper.isEnabled()){
        	gestureHelper.dispatchTouchEvent(event);

            // Edge correction runs once the finger lifts, after the detector has seen the final
            // event.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (transformState != null) {
                    adjustTranslation();
                }
            }
        }
        return handled;
	}
	
	/**
	 * Both the controller's bases and the view are reset, so the next gesture starts from identity
	 * rather than the old pan.
	 */
	private void resetTransform() {
        translation.x = 0;
        translation.y = 0;

        scale.x = 1;
        scale.y = 1;
        
        transformState.setPanBase(translation);
        transformState.setBaseScale(scale.x);
		imageView.setTranslationX(translation.x);
		imageView.setTranslationY(translation.y);
        
        imageView.setScaleX(scale.x);
        imageView.setScaleY(scale.y);
	}
	
	/**
	 * Any scale below 1 snaps fully back. Otherwise, per axis, bitmapCenterX is half the scaled
	 * image width without the fit gap and posX is the view centre plus the pan. posX >
	 * bitmapCenterX means the image's left edge has moved inside the view, so it is pinned to 0,
	 * or the image is centred if narrower than the view. E.g. width 1000, no gap, scale 2 and pan
	 * 600 give posX 1100 > 1000, so the pan becomes 500.
	 */
	final void adjustTranslation() {
        applyTransform(transformState);
        if (scale.x<1||scale.y<1) {
        	resetTransform();
            return;
        }

        //校正图像在视图的位置
        float posX=imageView.getWidth()/2 +translation.x;
        float bitmapCenterX=(imageView.getWidth()-imageOffset.x*2)*scale.x/2;
        if (posX >  bitmapCenterX) {
            float scaleOffset = scale.x*(imageView.getWidth()-imageOffset.x*2) - imageView.getWidth();
            if (scaleOffset >= 0) {
            	translation.x = bitmapCenterX - imageView.getWidth()/2;
            } else {
            	translation.x = bitmapCenterX - imageView.getWidth()/2 - scaleOffset/2;
            }
            transformState.setPanBase(translation);
			imageView.setTranslationX(translation.x);
        } else {
            // px is the image's right edge in view coordinates. If it falls short of the view
            // width, the pan moves it out to that edge, or centres the image when it is narrower.
            float px=posX+bitmapCenterX;
            float w = imageView.getWidth();
            if (w > px) {
                float scaleOffset = scale.x*(imageView.getWidth()-imageOffset.x*2) - imageView.getWidth();
                if (scaleOffset >= 0) {
                	translation.x = translation.x-(px-w);
                } else {
                	translation.x = translation.x-(px-w-scaleOffset/2);
                }
                transformState.setPanBase(translation);
				imageView.setTranslationX(translation.x);
            }
        }

        // The same clamping on the vertical axis, using imageOffset.y and the view height.
        float posY=imageView.getHeight()/2 +translation.y;
        float bitmapCenterY=(imageView.getHeight()-imageOffset.y*2)*scale.y/2;
        if (posY >  bitmapCenterY) {
            float scaleOffset = scale.y*(imageView.getHeight()-imageOffset.y*2) - imageView.getHeight();
            if (scaleOffset >= 0) {
            	translation.y = bitmapCenterY - imageView.getHeight()/2;
            } else {
            	translation.y = bitmapCenterY - imageView.getHeight()/2 - scaleOffset/2;
            }
            transformState.setPanBase(translation);
            imageView.setTranslationY(translation.y);
        } else {
            float py=posY+bitmapCenterY;
            float h = imageView.getHeight();
            if (h > py) {
                float scaleOffset = scale.y*(imageView.getHeight()-imageOffset.y*2) - imageView.getHeight();
                if (scaleOffset >= 0) {
                	translation.y = translation.y-(py-h);
                } else {
                	translation.y = translation.y-(py-h-scaleOffset/2);
                }
                transformState.setPanBase(translation);
                imageView.setTranslationY(translation.y);
            }
        }
    }

	/**
	 * Detaches the controller before finishing, clears the image loader's memory cache and plays
	 * the slide-out animation.
	 */
	private void closeActivity(){
		if(transformState != null){
			transformState.detach();
		}
		ImageLoaderHelper.clearMemoryCache2();
		finish();
		overridePendingTransition(R.anim.hold, R.anim.slide_out_top);//关闭动画
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.cosplayAlbumTitleBackButton) {
			closeActivity();
		}else if (view.getId() == R.id.actionbar_fourth_icon) {	//重置
			resetTransform();
		}else if (view.getId() == R.id.cosplay_browse_view) {	//单击隐藏图层
			toggleBottomBar();
		}
	}
	
	// Helpers ---------------------------------------------------------------------
    private class ResetBrowseTask implements Runnable {
        public void run() {
        	//重置View参数
            resetTransform();
            loadImage(photoInfo, 255);
        }
    }

	/**
	 * Zoom gestures are enabled only for a drawable at least 5% wider than tall. E.g. 1100x1000
	 * gives 0.1 and enables them, while 1040x1000 gives 0.04 and resets the helper, as does a
	 * missing drawable.
	 */
	public void updateZoomMode() {
		if(zoomController != null){
			if(imageView.getDrawable() != null){
				float dw = imageView.getDrawable().getIntrinsicWidth()
						- imageView.getDrawable().getIntrinsicHeight();
				float de = dw / imageView.getDrawable().getIntrinsicHeight();
				if (dw > 0 && de > 0.05f) {
					zoomController.enableGestures();
				} else {
					zoomController.reset();
				}
			}else{
				zoomController.reset();
			}
		}
	}
}
