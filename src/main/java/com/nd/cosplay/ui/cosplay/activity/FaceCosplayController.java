/*
 * Places tappable face markers over a cosplay theme's background image inside the fragment's top
 * RelativeLayout, and relays marker events to the fragment. loadFacesForTheme collects face
 * indexes and normalized face rectangles from CosplayDataManager, then calls layoutFaceWidgets.
 * layoutFaceWidgets clears the "layer_facewidget" viewport layer and resets the marker lists. For
 * each face it crops a padded, rotated window of the theme image and maps that window's center
 * into view coordinates. When zoom is active it also moves the marker with the zoom, and at the
 * end it registers every attached marker in the layer. The static facePoints list carries marker
 * centers from placeThemeImage to positionWidget and positionRotatedWidget. Handler messages 1126,
 * 1127 and faceMessageWhat tell the fragment about selection, clearing and faces.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.bean.FileBaseBean;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.uiviewport.ImageEntity;
import com.nd.cosplay.common.uiviewport.UIImageView;
import com.nd.cosplay.common.uiviewport.ViewportHelper;
import com.nd.cosplay.common.uiviewport.ViewportRegistry;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayStates;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FaceCosplayController {
	public static int sessionCount = 0;
	
	/**
	 * Highlight overlay built by showSelectedView from a 1126 bundle; removeSelectedView detaches
	 * it and sets it back to null.
	 */
	private ImageView selectedView;
	/**
	 * Placeholder markers created by resetWidgets, invisible and disabled, that layoutFaceWidgets
	 * reuses for faces with no face parameters yet.
	 */
	private List<ImageView> faceViews;
	int pendingCount=0;
	int lastCount=0;
	public boolean touchable = true;
	public float offsetX;
	public float offsetY;
	private RectF[] faceRects;
	
	public WaitDialog toast = null;
	
	private Handler handler;
	
	/**
	 * org.opencv.core.Point is used here as a two-value pair whose x and y fields stand for x and y,
	 * or for width and height.
	 */
	public List<org.opencv.core.Point> pointList = new ArrayList<org.opencv.core.Point>();
	/**
	 * Marker centers in view pixels, appended by placeThemeImage in call order and read back by
	 * positionWidget and positionRotatedWidget with the face index as list position; cleared in
	 * resetWidgets at the start of each layout pass.
	 */
	public static List<org.opencv.core.Point> facePoints;
	
	public static int maxFaces = 0;

	/**
	 * Message.what used by sendFaceMessage; public and static, so it is shared by every controller
	 * instance.
	 */
	public static int faceMessageWhat = 3; 
	
	/**
	 * Markers created by addFaceWidget for faces that already hold face data, or when no
	 * placeholder is available; removed and cleared by resetWidgets and clearAllWidgets.
	 */
	List<ImageView> faceWidgets = new ArrayList();
	
	
	boolean readyFlag = true;
	int skipCount = 0;
	int loadedCount = 0;
	FragementCosplay fragment;
	
	/**
	 * The handler may be null; each method that sends a message checks for null and skips the
	 * send.
	 */
	public FaceCosplayController(FragementCosplay fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}
	
	/**
	 * 旋转指定的点
	 * @param pt 待旋转的点坐标
	 * @param center 旋转中心点
	 * @param rollAngle 逆时针旋转的角度
	 * @return 旋转后的新坐标
	 */
	private PointF rotatePoint(PointF pt, PointF center, float rollAngle) {
		
		// Degrees to radians. Example: a center at (0,0), the point (10,0) and 90 give cos 0 and
		// sin 1, so the result is (0,-10): in y-down screen coordinates the point moves upward,
		// which is counterclockwise on screen.
		double angle = (double)(rollAngle*Math.PI/180.0);
		double cos_x = Math.cos(angle);
		double sin_x = Math.sin(angle);
		
		PointF ret = new PointF(0,0);
		float x1 = pt.x - center.x;
		float y1 = pt.y - center.y;
		ret.x = (float)(x1*cos_x + y1*sin_x + center.x);
		ret.y = (float)(x1*(-sin_x) + y1*cos_x + center.y);
		
		return ret;
	}
	
	/**
	 * Gives the gap that centers original inside scaleSize when it is scaled by the smaller ratio,
	 * as scaleFactor does. Example: original 1000x500 and canvas 800x800 give fX 0.8 and fY 1.6.
	 * The scaled height is 400 inside 800, so offset.y = (1.6-0.8)*500/2 = 200 and offset.x = 0.
	 */
	private PointF computeScaleOffset(org.opencv.core.Point original, org.opencv.core.Point scaleSize) {
		float fX = (float)(scaleSize.x / original.x);
		float fY = (float)(scaleSize.y / original.y);
		
		PointF offset = new PointF();
		
		if (fX > fY) {
			offset.x = (float)((fX - fY) * original.x / 2);
			offset.y = 0;
		} else if (fX < fY) {
			offset.x = 0;
			offset.y = (float)((fY - fX) * original.y / 2);
		} else {//等比例缩放
			offset.x = 0;
			offset.y = 0;
		}
		
		return offset;
	}
	
	/**
	 * 求图片上脸部矩形绕其中心旋转rollAngle后的外接矩形（像素坐标）
	 * @param faceRect 0-1范围内的脸部矩形
	 * @param rollAngle 逆时针旋转
	 */
	private RectF rotatedBounds(RectF faceRect, float rollAngle, int imgWidth, int imgHeight) {
		
		// Normalized 0-1 edges become whole pixels, truncated toward zero.
		int left = (int)(faceRect.left*imgWidth);
		int top = (int)(faceRect.top*imgHeight);
		int right = (int)(faceRect.right*imgWidth);
		int bottom = (int)(faceRect.bottom*imgHeight);
		PointF point = new PointF();
		PointF ptMin = new PointF();
		PointF ptMax = new PointF();
		
		// Seeds for the running minimum and maximum that expandBounds updates; the maximum starts
		// at 0, so the returned right and bottom are never below 0.
		ptMin.x = 99999;
		ptMin.y = 99999;
		ptMax.x = 0;
		ptMax.y = 0;
		//左上角
		point.x = (float)(left);
		point.y = (float)(top);
		// All four corners turn about the center of the pixel rectangle. Example: a 100x50
		// rectangle turned by 90 gives a 50x100 box around the same center.
		PointF centerPt = new PointF((left + (right-left) * 0.5f),
				(top + (bottom - top) * 0.5f));
		
		expandBounds(point, centerPt, rollAngle, ptMin, ptMax);
		
		//右上角
		point.x = (float)(right);
		point.y = (float)(top);
		
		expandBounds(point, centerPt, rollAngle, ptMin, ptMax);
		//左下角
		point.x = (float)(left);
		point.y = (float)(bottom);
		expandBounds(point, centerPt, rollAngle, ptMin, ptMax);
		//右下角
		point.x = (float)(right);
		point.y = (float)(bottom);
		expandBounds(point, centerPt, rollAngle, ptMin, ptMax);
		
		return new RectF(ptMin.x, ptMin.y, ptMax.x, ptMax.y);
	}

	/**
	 * Creates a marker or reuses the passed one and attaches it to layout with the selection
	 * background and a click listener. When the fragment has no activity nothing is added and the
	 * passed view, which is null when called from layoutFaceWidgets, is returned unchanged.
	 */
	private ImageView addFaceWidget(int count, RelativeLayout layout, ImageView view, RectF[] faceRect) {
		Context context = fragment.getActivity();
		if (context != null) {
				// A marker already stored in viewsByKey under this face index is detached first,
				// so repeated layout passes do not stack markers for the same face.
				if (viewsByKey.get(""+count) != null)
					layout.removeView(viewsByKey.get(""+count));
			
			
			if (view ==null)
				view = new UIImageView(context);
	
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xml_btn_selcamera));
			view.setOnTouchListener(new ItemClickTouchListener(this, faceRect));
			layout.addView(view);		
		}
		return view;		
	}

	/**
	 * Fills ulPos and szCrop, in image pixels, with a window around one face, padded and clamped
	 * to the image. The theme JSON is read and parsed on every call, and the layer at index
	 * supplies the roll angle. When parsing yields null, both outputs keep their incoming values.
	 */
	private void computeCropRegion(int bmpWidth, int bmpHeight, RectF face, Model_BGTheme bgTheme,int index,
			org.opencv.core.Point ulPos, org.opencv.core.Point szCrop) {
		//读取图片的宽高值和相应的rollAngree
		CosplayDataManager cosplayHandler = CosplayDataManager.getInstance();
		String jsonStr = cosplayHandler.loadJsonStr(bgTheme.getJsonFile().getFilePath());
		CosplayLayers cosplayLayers = ModelCosplay.getInstance().getGson().fromJson(jsonStr, CosplayLayers.class);
		if (cosplayLayers != null) {
			CosplayLayer layer = (CosplayLayer) cosplayLayers.getLayers().get(index);
			float rollAngle=layer.getRollAngree();
			RectF rotatedFaceRect = rotatedBounds(face, rollAngle, bmpWidth, bmpHeight);
	
			//这里的脸宽高，应该再加上一部分边距，作为开窗的宽高
			int rfWidth = (int)(rotatedFaceRect.right - rotatedFaceRect.left);//人脸宽
			int rfHeight = (int)(rotatedFaceRect.bottom - rotatedFaceRect.top);
			
			//开窗在人脸两侧各留出的边距，为人脸宽高的一半
			int nBmpWidth = (int)(rfWidth * 0.5);
			int nBmpHeight = (int)(rfHeight * 0.5);
			//开窗的宽高
			int rWidth = nBmpWidth*2 + rfWidth;
			int rHeight = nBmpHeight*2 + rfHeight;
	
			// Example: a rotated face box at left 300 and top 200, sized 100x80, gives margins of
			// 50 and 40, so the window is 200x160 at (250,160). A box at left 20 gives rectLeft
			// -30, which is clamped to 0 below while the width stays 200 unless that passes
			// bmpWidth.
			int rectLeft = (int)(rotatedFaceRect.left - nBmpWidth);//人脸左上角减去边距，获取开窗左上角
			int rectTop = (int)(rotatedFaceRect.top - nBmpHeight);//人脸左上角减去边距，获取开窗左上角的纵坐标
	
			rectLeft = Math.max(0, rectLeft);//开窗矩形的左上角横坐标不能小于0
			rectTop = Math.max(0, rectTop);//纵坐标不能小于0
			//如果开窗的宽和高越界了，按边界
			if (rectLeft + rWidth > bmpWidth)
				rWidth = bmpWidth - rectLeft;
	
			if (rectTop + rHeight > bmpHeight)
				rHeight = bmpHeight - rectTop;
			
			//剪切方框的左上角位置
			ulPos.x = rectLeft;
			ulPos.y = rectTop;
			
			//剪切区域的大小
			szCrop.x = rWidth;
			szCrop.y = rHeight;
		}
	}

	/**
	 * Rotates one corner about the center and widens the bounds in place; ptMin and ptMax are
	 * outputs that rotatedBounds shares across its four calls.
	 */
	private void expandBounds(PointF point, PointF centerPt, 
			float rollAngle, PointF ptMin, PointF ptMax) {
		PointF pt = rotatePoint(point,centerPt,rollAngle);
		ptMin.x = Math.min(ptMin.x, pt.x);
		ptMin.y = Math.min(ptMin.y, pt.y);
		ptMax.x = Math.max(ptMax.x, pt.x);
		ptMax.y = Math.max(ptMax.y, pt.y);
	}

	/**
	 * Readies a reused placeholder. The tag stores the face index, which onFaceSelected and
	 * getFaceWidgetRects read back. The WRAP_CONTENT params get their margins later from
	 * placeThemeImage. Enabling the view and setting alpha 1 undo the hidden, disabled state that
	 * resetWidgets gives placeholders.
	 */
	private void setupWidget(final ImageView view,int count, RectF[] faceRect) {
		view.setBackgroundDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.xml_btn_selcamera));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);				
		view.setTag(Integer.valueOf(count));
		
		view.setLayoutParams(params);
		
		view.setOnTouchListener(new PressHighlightTouchListener(this, faceRect));
		
			view.setEnabled(true);
			view.setAlpha(1.0f);
	}

	/**
	 * Like positionWidget, but the marker background becomes the two face-button images turned by
	 * -rollAngle, and the marker takes the size of the turned image. Because layoutFaceWidgets
	 * passes in the negated zoom rotation, the images end up turned by the zoom rotation itself.
	 */
	private void positionRotatedWidget(final ImageView view, PointF centerPt, float scale, int rollAngle, int count) {
		Context context = fragment.getActivity();
		
		Bitmap originWidgetBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_face_a);
		//btn_face_a的图片宽度和高度
		float width = originWidgetBitmap.getWidth();
		float height = originWidgetBitmap.getHeight();
	
		Matrix matrix = new Matrix();
		matrix.postRotate(-rollAngle);
		Bitmap pressedBitmap = Bitmap.createBitmap(originWidgetBitmap, 0, 0,
				originWidgetBitmap.getWidth(), originWidgetBitmap.getHeight(),
				matrix, true);
		
		originWidgetBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_face_b);
		matrix = new Matrix();
		matrix.postRotate(-rollAngle);
		Bitmap normlBitmap = Bitmap.createBitmap(originWidgetBitmap, 0, 0,
				originWidgetBitmap.getWidth(), originWidgetBitmap.getHeight(),
				matrix, true);			
	
		//旋转后的图片
		BitmapDrawable pressedDrawable = new BitmapDrawable(pressedBitmap);
		BitmapDrawable normalDrawable = new BitmapDrawable(normlBitmap);
	
		StateListDrawable rotatedSelectDrawable = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, so the pressed-and-enabled
		// entry must stay ahead of the empty set, which matches every state.
		rotatedSelectDrawable.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);
		rotatedSelectDrawable.addState(new int[] {}, normalDrawable);
	
		view.setBackgroundDrawable(rotatedSelectDrawable);
		
		float curCanvasWidth = fragment.getTouchX();//获取大图的表面宽度
		float curCanvasHeight = fragment.getTouchY();//获取大图的表面高度
		float surfaceViewWidth = fragment.backgroundView.getMeasuredWidth();
		float surfaceViewHeight = fragment.backgroundView.getMeasuredHeight();
		float f1 = surfaceViewWidth/surfaceViewHeight;//图片在平台的宽高比
		float f2 = curCanvasWidth/curCanvasHeight;//图片在客户端内存中的宽高比
		float FaceCenterX = 0;
		float FaceCenterY = 0;
		float pointX = 0;
		float pointY = 0;
		// f1 <= f2 means the image is relatively wider than the view, so it fills the width and
		// leaves equal bars above and below. Example: a 1000x1000 view and a 1000x500 canvas give
		// fh 500, and a view y of 500 maps to (500-250)/500*500 = 250 in canvas pixels.
		if (f1 <= f2) {
			float fh = curCanvasHeight / curCanvasWidth * surfaceViewWidth;//真正在客户端内存里平铺显示时的有效高度
			pointX = (float) facePoints.get(count).x;//原始人脸中心点坐标
			pointY = (float) facePoints.get(count).y + height / 2;//原始人脸中心点坐标加上btn_face_a高度的一半
			FaceCenterX = pointX / surfaceViewWidth * curCanvasWidth;//客户端界面显示时，人脸中心点坐标
			FaceCenterY = (pointY - 0.5f * (surfaceViewHeight - fh)) /fh * curCanvasHeight;
		}else {
			float fw = curCanvasWidth / curCanvasHeight * surfaceViewHeight;//真正在客户端内存里平铺显示时，的有效宽度
			pointX = (float) facePoints.get(count).x;
			pointY = (float) facePoints.get(count).y + height / 2;
			FaceCenterX = (pointX-0.5f *(surfaceViewWidth - fw)) / fw * curCanvasWidth;//人脸中心点坐标
			FaceCenterY = pointY / surfaceViewHeight * curCanvasHeight;
		}
	
		// Scales the point about the canvas center: c + (c - mid)*(s-1) equals mid + (c - mid)*s.
		// Example: canvas width 1000, x 700 and scale 2 give 700 + 200 = 900.
		float scaleDelta = scale - 1.0f;
		PointF newPostion = new PointF(FaceCenterX + (FaceCenterX - 0.5f * curCanvasWidth) * scaleDelta, FaceCenterY + scaleDelta * (FaceCenterY - 0.5f * curCanvasHeight));
		
		//通过图片中心点的旋转，它旋转后的坐标
		newPostion = rotatePoint(newPostion, new PointF(0.5f * curCanvasWidth, 0.5f * curCanvasHeight), rollAngle);
	
		// Moves from canvas coordinates back to view coordinates, with the canvas centered in the
		// view.
		newPostion.x = newPostion.x + (surfaceViewWidth - curCanvasWidth) * 0.5f;
		newPostion.y = newPostion.y + (surfaceViewHeight - curCanvasHeight) * 0.5f;
	
		float nX = (float) (newPostion.x);
		float nY = (float) (newPostion.y);
		
		// Centering uses the turned bitmap, whose bounding box grows with the angle, so the
		// marker's middle lands on the computed point.
		int pntOffsetX = (int)(pressedBitmap.getWidth()*0.5);
		int pntOffsetY = (int)(pressedBitmap.getHeight()*0.5);
		
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)view.getLayoutParams();
		layoutParams.leftMargin = (int)(nX - pntOffsetX);
		layoutParams.topMargin = (int)(nY - pntOffsetY);
		layoutParams.width = pressedBitmap.getWidth();
		layoutParams.height = pressedBitmap.getHeight();
	}

	/**
	 * Reads the marker's margins and size, removes the current highlight, and posts message 1126
	 * with keys matching those showSelectedView reads. forceRect is not read.
	 */
	private void refreshWidgetPosition(final ImageView view,
			boolean forceRect) {
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)view.getLayoutParams();
		int pointX = layoutParams.leftMargin;//viewpar参数的位置获取当前view的左上方的横纵坐标
		int pointY = layoutParams.topMargin;
		int width = view.getWidth();//获取当前view的宽度，高度
		int height = view.getHeight();
		// The size is taken from the highlight before removeSelectedView sets it to null, so a
		// redrawn highlight keeps its previous size.
		if (getSelectedView() != null){//获取被选中矩形的宽度和高度
			width = getSelectedView().getWidth();
			height = getSelectedView().getHeight();
		}
		removeSelectedView();
		
		if (handler != null) {//显示这个btn_face_a图片
			final Message msg = Message.obtain();
			msg.what = 1126;
			Bundle bundle = new Bundle();
			bundle.putInt("pointX", pointX);
			bundle.putInt("pointY", pointY);
			bundle.putInt("width", width);
			bundle.putInt("height", height);
			msg.setData(bundle);
			
			handler.sendMessage(msg);
		}
	}

	/**
	 * Prepares one layout pass. It makes sure the lists exist, empties facePoints, and detaches
	 * every placeholder and created marker. It then creates one hidden placeholder for each face
	 * slot not yet in use.
	 */
	private void resetWidgets(RelativeLayout faceLayOutStub, ArrayList<Integer> faceIndexes, Context context) {
		
		if (getFaceViews() == null){
			setFaceViews(new ArrayList<ImageView>());
		}
		// facePoints must start empty here so that placeThemeImage's appends during this pass
		// begin at position 0.
		if(facePoints == null){
			facePoints = new ArrayList<org.opencv.core.Point>();
		}
		if(facePoints.size()>0){
			facePoints.clear();
		}
		if (getFaceViews() != null && getFaceViews().size() > 0){//如果已经放了脸用户图片了，需要清空重新放
			for (int i = 0; i < getFaceViews().size(); i++){
				faceLayOutStub.removeView(getFaceViews().get(getFaceViews().size()-1-i));//从最后一个开始删除
			}
			getFaceViews().clear();
		}
				
		if (faceWidgets != null && faceWidgets.size() > 0){
			for (int i = 0; i < faceWidgets.size(); i++){
				faceLayOutStub.removeView(faceWidgets.get(faceWidgets.size()-1-i));
			}
			faceWidgets.clear();
		}
		
		// Example: 3 face indexes with 1 face in use give addNum 2. A negative addNum leaves the
		// lists as they are.
		int addNum = faceIndexes.size() - ModelCosplay.getInstance().getCurUseFaceNum();
		if ( addNum > 0 && getFaceViews() != null){
			
			// Each new placeholder stays transparent and disabled until setupWidget takes it for
			// an empty face.
			if (getFaceViews().size() == 0){
				for (int i = 0; i < addNum; i++){
					UIImageView imgView = new UIImageView(context);
					imgView.setAlpha(0.0f);
					imgView.setEnabled(false);
					faceLayOutStub.addView(imgView);
					getFaceViews().add(imgView);
				}
			}else if (getFaceViews().size() > addNum ){
					showAllViews(getFaceViews());
					for (int i = 0, cutNum = getFaceViews().size() - addNum; i < cutNum; i++){
						faceLayOutStub.removeView(getFaceViews().get(cutNum - 1 -i));
					}
			}else if (getFaceViews().size() < addNum){
				for (int i = 0; i < addNum - getFaceViews().size(); i++){
					UIImageView imgView = new UIImageView(context);
					imgView.setAlpha(0.0f);
					imgView.setEnabled(false);
					faceLayOutStub.addView(imgView);
					getFaceViews().add(imgView);
				}
			}
		}else if (addNum == 0 && getFaceViews() != null){
			for (int i = 0; i < getFaceViews().size(); i++){
				showAllViews(getFaceViews());
				faceLayOutStub.removeView(getFaceViews().get(i));
			}
			getFaceViews().clear();
		}
	}

	/**
	 * Stores THEME_FIGERANI as a TYPE_BOOL state through createNoExist; hideFigeraniAnimation and
	 * onOutsideTouch read the flag back.
	 */
	private void putFigeraniState(String stateValue){
		ModelCosplay.getInstance().getStates().createNoExist(ModelCosplayStates.THEME_FIGERANI,ModelCosplayStates.TYPE_BOOL,stateValue);
	}

	/**
	 * Rebuilds the theme's face rectangles, then resolves the crop for the face at position index.
	 * It returns false, and no outputs are filled, when there are no faces or calcFaceRects fails.
	 */
	private boolean locateFaces(Model_BGTheme bgTheme, org.opencv.core.Point szFullImage, org.opencv.core.Point ulPos, org.opencv.core.Point szCrop, int index) {
		boolean success = false;
		

		RectF[] rects = null;
		
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		
		for(int j=0; j<CosplayDataManager.getInstance().getFaceNum2(); j++){
			int curIndex = ((ModelCosplay.FaceData) CosplayDataManager.getInstance().getFaceDataList2().get(j)).index;
			indexes.add(curIndex);
		}
		if (indexes.size() > 0){
			rects = new RectF[indexes.size()];
		
			if (CosplayDataManager.getInstance().calcFaceRects(bgTheme, indexes, rects)){
				success = locateThemeImage(bgTheme, rects, index, ulPos, szCrop, szFullImage);
			}
		}
		
		return success;
	}

	/**
	 * Stores the full background size in szFullImage and, when index is inside faceRects, the crop
	 * window. It reports success whenever the size is known, even if index is out of range and
	 * ulPos and szCrop keep their incoming values.
	 */
	private boolean locateThemeImage(Model_BGTheme bgTheme, RectF[] faceRects,
			int index, org.opencv.core.Point ulPos, org.opencv.core.Point szCrop, org.opencv.core.Point szFullImage) {
		boolean success = false;
		FileBaseBean imageFile = bgTheme.getImageFile();
		if(imageFile != null && imageFile.getFilePath() != null) {
			String imgFilePath = imageFile.getFilePath();
			Point point = null;
	
			point = CosplayDataManager.getInstance().getBackgroundSize(imgFilePath, -1);
			
			if (point != null){				
				szFullImage.x = point.x;
				szFullImage.y = point.y;
				if (index < faceRects.length)
					computeCropRegion(point.x, point.y, faceRects[index], bgTheme, index, ulPos, szCrop);
				success = true;
			}
		}
			
		return success;
	}

	/**
	 * The smaller ratio fits the whole image inside the canvas. Example: 1000x500 into 800x800
	 * gives min(0.8, 1.6) = 0.8.
	 */
	private float scaleFactor(org.opencv.core.Point original, org.opencv.core.Point scaleSize) {
		float fX = (float)(scaleSize.x / original.x);
		float fY = (float)(scaleSize.y / original.y);
		
		return (fX > fY ? fY : fX);
	}

	/**
	 * 
	 * @param view 脸用户图片
	 * @param centerPt 脸用户图片所复制自的人脸在0-1范围内的中心点
	 * @param scale 矩形框缩放倍数
	 * @param rollAngle 侧倾角
	 * @param count 第几个人脸
	 */
	private void positionWidget(final ImageView view, PointF centerPt, float scale, int rollAngle, int count) {
		// Moves an existing marker with the current zoom: the stored center goes from view to
		// canvas pixels, is scaled about the canvas center, turned by rollAngle, and shifted back
		// into view pixels. The decoded face-button image is used only for its height. centerPt is
		// not read.
		Context context = fragment.getActivity();
		
		Bitmap originWidgetBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_face_a);
		//btn_face_a的图片宽度和高度
		float width = originWidgetBitmap.getWidth();
		float height = originWidgetBitmap.getHeight();
		
		// The size is read before layoutParams is overwritten below, because width and height are
		// swapped into each other.
		float viewHeight = view.getLayoutParams().height;//view所在的相对布局架的高
		float viewWidth = view.getLayoutParams().width;
		
		float curCanvasWidth = fragment.getTouchX();//获取大图的表面宽度
		float curCanvasHeight = fragment.getTouchY();//获取大图的表面高度
		float surfaceViewWidth = fragment.backgroundView.getMeasuredWidth();
		float surfaceViewHeight = fragment.backgroundView.getMeasuredHeight();
		float f1 = surfaceViewWidth/surfaceViewHeight;//图片在平台的宽高比
		float f2 = curCanvasWidth/curCanvasHeight;//图片在客户端内存中的宽高比
		float FaceCenterX = 0;
		float FaceCenterY = 0;
		float pointX = 0;
		float pointY = 0;
		if (f1 <= f2) {
			float fh = curCanvasHeight / curCanvasWidth * surfaceViewWidth;//真正在客户端内存里平铺显示时的有效高度
			pointX = (float) facePoints.get(count).x;//原始人脸中心点坐标
			pointY = (float) facePoints.get(count).y + height / 2;//原始人脸中心点坐标加上btn_face_a高度的一半
			FaceCenterX = pointX / surfaceViewWidth * curCanvasWidth;//客户端界面显示时，人脸中心点坐标
			FaceCenterY = (pointY - 0.5f * (surfaceViewHeight - fh)) /fh * curCanvasHeight;
		}else {
			float fw = curCanvasWidth / curCanvasHeight * surfaceViewHeight;//真正在客户端内存里平铺显示时，的有效宽度
			pointX = (float) facePoints.get(count).x;
			pointY = (float) facePoints.get(count).y + height / 2;
			FaceCenterX = (pointX-0.5f *(surfaceViewWidth - fw)) / fw * curCanvasWidth;//人脸中心点坐标
			FaceCenterY = pointY / surfaceViewHeight * curCanvasHeight;
		}

		float scaleDelta = scale - 1.0f;
		PointF newPostion = new PointF(FaceCenterX + (FaceCenterX - 0.5f * curCanvasWidth) * scaleDelta, FaceCenterY + scaleDelta * (FaceCenterY - 0.5f * curCanvasHeight));
		
		//通过大图片中心点的旋转，它旋转后的坐标
		newPostion = rotatePoint(newPostion, new PointF(0.5f * curCanvasWidth, 0.5f * curCanvasHeight), rollAngle);
	
		newPostion.x = newPostion.x + (surfaceViewWidth - curCanvasWidth) * 0.5f;
		newPostion.y = newPostion.y + (surfaceViewHeight - curCanvasHeight) * 0.5f;

		float nX = (float) (newPostion.x);
		float nY = (float) (newPostion.y);
		
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)view.getLayoutParams();
		layoutParams.width = (int)viewHeight;//view的宽和高交换
		layoutParams.height = (int)viewWidth;
		scaleLayoutParams(layoutParams, viewHeight, viewWidth, context);
		
		// After the optional tripling by scaleLayoutParams, the marker is centered on the computed
		// point using its final size.
		int pntOffsetX = (int)(layoutParams.width*0.5);
		int pntOffsetY = (int)(layoutParams.height*0.5);
		layoutParams.leftMargin = (int)(nX - pntOffsetX);
		layoutParams.topMargin = (int)(nY - pntOffsetY);
		
		
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Picks the face slot that a new face should fill. When slots remain unused it starts at the
	 * last slot, otherwise at 0. If that slot already has a facename, the first slot without one
	 * is returned. When every slot is taken, the starting index is returned. Example: 3 slots and
	 * 1 used face start at 2, and if slot 2 is named while slot 0 is not, the result is 0.
	 */
	final int findEmptyFaceIndex() {
		int faceNum = CosplayDataManager.getInstance().getFaceNum2();
		ArrayList<ModelCosplay.FaceData> faceList = CosplayDataManager.getInstance().getFaceDataList2();
		int usedNum = ModelCosplay.getInstance().getCosplayFaceParams() != null
				? ModelCosplay.getInstance().getCosplayFaceParams().getFaces().size() : 0;
		int index;
		if (faceNum - usedNum > 0){
			index = faceNum - 1;
		}else{
			index = 0;
		}
		//该位置已有脸时，取第一个还没有脸的位置
		if (faceList.get(index).facename != null){
			for (int i = 0; i < faceList.size(); i++){
				if (faceList.get(i).facename == null){
					return i;
				}
			}
		}
		return index;
	}

	/**
	 * Entry point for laying out markers on a theme. A null theme, an empty face list or a failed
	 * calcFaceRects leaves the current markers in place.
	 */
	public void loadFacesForTheme(Model_BGTheme bgTheme) {
		
		if (bgTheme != null) {
			ArrayList<Integer> faceIndexes = new ArrayList<Integer>();
			for(int j=0; j<CosplayDataManager.getInstance().getFaceNum2(); j++){
				int curIndex = ((ModelCosplay.FaceData) CosplayDataManager.getInstance().getFaceDataList2().get(j)).index;
				faceIndexes.add(curIndex);
			}
			
			if (faceIndexes.size() > 0){
				RectF[] faceRect = new RectF[faceIndexes.size()];
			

				if (CosplayDataManager.getInstance().calcFaceRects(bgTheme, faceIndexes, faceRect)){
					ImageZoomHelper zoomHelper = fragment.getEffectHelper();
					// The current translation, scale and rotation are passed only while zoom
					// gestures are enabled and the fit mode is 1. Otherwise the null point makes
					// layoutFaceWidgets skip the zoom repositioning.
					if (zoomHelper != null && zoomHelper.isGestureEnabled() && zoomHelper.getFitMode() == 1){
						layoutFaceWidgets(bgTheme, faceRect, faceIndexes, zoomHelper.getTranslation() , zoomHelper.getScale(), zoomHelper.getRotation());
					}else{
						layoutFaceWidgets(bgTheme,faceRect, faceIndexes, null, 0, 0);
					}
				}
			
			}
			
		}
	}

	/**
	 * Puts the marker at the center of the face's crop window, mapped from image pixels to view
	 * pixels as center*fScaleFactor + offset, and appends that center to facePoints. Example: a
	 * 1000x500 image in an 800x800 view gives scale 0.8 and offset (0,200), so a crop center of
	 * (500,250) maps to (400,400).
	 */
	protected void placeThemeImage(Model_BGTheme bgTheme, ImageView view, int count) {
		org.opencv.core.Point ulPos = new org.opencv.core.Point();
		org.opencv.core.Point szCrop = new org.opencv.core.Point();
		org.opencv.core.Point szFullImage = new org.opencv.core.Point();
		
		if (locateFaces(bgTheme, szFullImage, ulPos, szCrop, count)){
			float tempWidth = fragment.backgroundView.getMeasuredWidth();
			float tempHeight = fragment.backgroundView.getMeasuredHeight();
			org.opencv.core.Point canvasSize = new org.opencv.core.Point(tempWidth, tempHeight);
			
			PointF curCanvasOffset = computeScaleOffset(szFullImage, canvasSize);
			float fScaleFactor = scaleFactor(szFullImage, canvasSize);
			
			// Decoded only for its size, then recycled once the margins are set.
			Bitmap originWidgetBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.btn_face_a);
			RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)view.getLayoutParams();
			
			int nX = (int)((float)((ulPos.x + szCrop.x * 0.5) * fScaleFactor + curCanvasOffset.x) - originWidgetBitmap.getWidth()/2);//btn_face_a左上角横坐标
			int nY = (int)((float)((ulPos.y + szCrop.y * 0.5) * fScaleFactor + curCanvasOffset.y) - originWidgetBitmap.getHeight()/2);//btn_face_a左上角纵坐标
			layoutParams.leftMargin = nX;
			layoutParams.topMargin = nY;
			view.setLayoutParams(layoutParams);
			
			float centerX = (float) ((ulPos.x + szCrop.x * 0.5) * fScaleFactor + curCanvasOffset.x);//截图的脸部位置中心点的坐标
			// The stored y is lifted by half the marker height; positionWidget and
			// positionRotatedWidget add that half back before converting.
			float centerY = (float)((ulPos.y + szCrop.y * 0.5) * fScaleFactor + curCanvasOffset.y) - originWidgetBitmap.getHeight()/2;
			
			ImageUtil.recycleBitmap(originWidgetBitmap);
			
			
			//保存人脸坐标
			org.opencv.core.Point point = new org.opencv.core.Point(centerX, centerY);
			facePoints.add(point);
			
		}
		
	}

	/**
	 * Clears and rebuilds every marker for the given faces. p, delta and rollAngle are the zoom
	 * translation, scale and rotation; a null p skips the repositioning that follows the zoom.
	 */
	public void layoutFaceWidgets(Model_BGTheme bgTheme, RectF[] faceRect, ArrayList<Integer> indexes, PointF p, float delta, int rollAngle) {
		
		// The viewport layer is emptied first, so that registerFaceWidgets at the end holds only
		// this pass's markers.
		clearFaceLayer();
		Context context = fragment.getActivity();
		
		RelativeLayout faceLayOutStub = fragment.topRelativeLayout;
		
		resetWidgets(faceLayOutStub, indexes, context);
		
		this.setFaceRects(null);
		
		float curCanvasWidth = fragment.getTouchX();//获取大图的表面宽度
		float curCanvasHeight = fragment.getTouchY();//获取大图的表面高度
		PointF curCanvsSize = new PointF(curCanvasWidth, curCanvasHeight);
		float surfaceViewWidth = fragment.backgroundView.getMeasuredWidth();
		float surfaceViewHeight = fragment.backgroundView.getMeasuredHeight();
		PointF surfaceViewSize = new PointF(surfaceViewWidth, surfaceViewHeight);//获取界面的表面尺寸
		
		
		for (int i = 0; i < indexes.size(); i++) {
			int index = indexes.get(i);
			

			// 图片在界面上显示的实际高度
			float realHeight;
			// The image's displayed height: a portrait canvas fills the view height, otherwise the
			// view width times the canvas aspect ratio. It is used only to size oldWidth and
			// oldHeight below.
			if (curCanvsSize.x < curCanvsSize.y) {
				realHeight = surfaceViewSize.y;
				float realWidth = curCanvsSize.x / curCanvsSize.y * realHeight;
			} else {
				realHeight = surfaceViewSize.x * (curCanvsSize.y / curCanvsSize.x);
			}

			// A null rectangle ends the whole pass, so later faces and registerFaceWidgets are not
			// reached.
			if (faceRect[i] == null)
				return;
			boolean parsed = false;
			
			// An empty face takes placeholder i, or the last one when i is out of range. If that
			// one is already visible, the loop below moves to the last placeholder that is still
			// transparent.
			if (isFaceEmpty(i, indexes.size()) && getFaceViews().size() != 0){
				int faceViewIndex = (i < getFaceViews().size()-1 ? i : getFaceViews().size() - 1);
				if (getFaceViews().get(faceViewIndex).getAlpha() == 1.0f){
					for (int j = 0; j < getFaceViews().size(); j++){
						if (getFaceViews().get(j).getAlpha() == 0.0f){
							faceViewIndex = j;
						}
					}
				}
				ImageView view = getFaceViews().get(faceViewIndex);
				
				setupWidget(view, index, faceRect);
				
				placeThemeImage(bgTheme, view, index);
				
				// The rotation is negated before it is passed in.
				if (p != null)
					positionRotatedWidget(view, p, delta, -rollAngle, index);
				
				parsed = true;
			}
			
			// Faces that hold face data, or that found no placeholder, get a new marker.
			if (!parsed){
						
				ImageView view = addFaceWidget(index, faceLayOutStub, null,faceRect);
				// Called here for its facePoints entry; the margins it sets are replaced by
				// faceRectAfterScale below.
				placeThemeImage(bgTheme, view, index);

				view.setTag(Integer.valueOf(index));
				view.setClickable(true);
				
				//将人脸矩形框按当前缩放倍数缩放后，重新计算
				RectF faceRectAfterScale = CosplayDataManager.getInstance()
						.calcFaceRect(i, faceRect[i], curCanvsSize,
								surfaceViewSize);
				
				// oldWidth and oldHeight, the normalized size times realHeight, decide through
				// scaleLayoutParams whether the scaled size is tripled.
				RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)view.getLayoutParams();
				int oldHeight = (int)((faceRect[i].bottom - faceRect[i].top) * realHeight);
				int oldWidth = (int)((faceRect[i].right - faceRect[i].left) * realHeight);
				
				layoutParams.width = (int)(faceRectAfterScale.right - faceRectAfterScale.left);
				layoutParams.height = (int)(faceRectAfterScale.bottom - faceRectAfterScale.top);
				scaleLayoutParams(layoutParams, oldWidth, oldHeight, context);
					
				layoutParams.leftMargin = (int)faceRectAfterScale.left;
				layoutParams.topMargin = (int)faceRectAfterScale.top;
				view.setLayoutParams(layoutParams);
				
				faceWidgets.add(view);
				// New markers stay transparent after layout.
				view.setAlpha(0.0f);
				
				// The key is the face index as a string, the same form used by addFaceWidget,
				// refreshSelectedPosition and the enabled-state snapshot.
				viewsByKey.put(""+index, view);
				if (p != null)
					positionWidget(view, p, delta, -rollAngle, index);
				
			}
		}
		
		registerFaceWidgets();
	}

	/**
	 * Created markers keyed by face index string; restoreEnabledStates clears it.
	 */
	private Map<String, ImageView> viewsByKey = new HashMap<String, ImageView>();
	/**
	 * Snapshot from saveEnabledStates, keyed like viewsByKey.
	 */
	private Map<String, Boolean> enabledStates = new HashMap<String, Boolean>();

	/**
	 * Only fully transparent views become opaque; any other alpha is left unchanged.
	 */
	public void showAllViews(List<ImageView> views) {
		if (views != null && views.size() > 0){
			for (int i = 0; i < views.size(); i++){
				if (views.get(i).getAlpha() == 0.0f){
					views.get(i).setAlpha(1.0f);
				}
			}
		}
	}
	
	/**
	 * Reads ModelCosplay's face list, not CosplayDataManager's. A face counts as empty when its
	 * entry, its layer or that layer's face parameters are null.
	 */
	public boolean isFaceEmpty(int faceIndex, int iCount){
		ArrayList<ModelCosplay.FaceData> faceList = ModelCosplay.getInstance().getFaceDataList();
		return faceList.get(faceIndex) == null || faceList.get(faceIndex).faceLayer == null
				|| faceList.get(faceIndex).faceLayer.getFaceParam() == null;
	}

	/**
	 * Records the enabled flag of every keyed marker, to be reapplied by restoreEnabledStates.
	 */
	public void saveEnabledStates() {
		Iterator<Map.Entry<String, ImageView>> iter =viewsByKey.entrySet().iterator();  
		enabledStates.clear();
		while (iter.hasNext()) {  
			Map.Entry<String, ImageView>  entry = iter.next();  
		   	String key = entry.getKey();  
		   	enabledStates.put(key, entry.getValue().isEnabled());
		   				
		}
	}

	protected void toggleFooter(View view) {
		if (fragment.bottomLinearLayout.getVisibility() != View.VISIBLE) {
			fragment.showMore();
		} else {
			fragment.bottomLinearLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Resets the view's scale to 1 and adds it again to "layer_facewidget" with flag bit 4 set.
	 * The default viewport registry is refreshed even when the view has no parent.
	 */
	public void deselectWidget(ImageView widget) {
		if (widget !=null){
			if (widget !=null  && widget.getParent()!= null) {
				widget.setScaleX(1f);
				widget.setScaleY(1f);
				ImageEntity entity = new ImageEntity(widget,"");
				entity.setFlags(entity.getFlags() | 4);
				ViewportHelper.addEntityToLayout("", "layer_facewidget", entity);	
			}
			
			ViewportRegistry.getOrCreateDefault().refresh();
		}
	}

	/**
	 * Reaches only markers in viewsByKey, not placeholders.
	 */
	public void setAllEnabled(boolean b) {
		for(Map.Entry<String, ImageView> entry : viewsByKey.entrySet()){
			ImageView view = entry.getValue();
			view.setEnabled(b);
		}
	}

	/**
	 * Reapplies the snapshot to markers still under the same key, then empties viewsByKey. Until
	 * the next layout, setAllEnabled and refreshSelectedPosition then find no markers.
	 */
	public void restoreEnabledStates() {
		
		for(Map.Entry<String, Boolean> entry : enabledStates.entrySet()){
			String key = entry.getKey();
			ImageView view = viewsByKey.get(key);
			if (view!=null)
				view.setEnabled(entry.getValue());						
		}
		
		viewsByKey.clear();
	}

	public void showHintToast(View view){
		if (fragment != null) {
			final String hint = fragment.getActivity().getString(R.string.camera_cosplay_hint);
			WaitDialog.showMessage(view.getContext(), hint);
		}
	}
	
	public void setTouchable(boolean b) {
		touchable = b;
		
	}

	public void setFaceRects(RectF[] rects) {
		
		faceRects = rects;
	}

	/**
	 * The tag must hold an Integer face index, as setupWidget and layoutFaceWidgets set it. The
	 * index becomes the fragment's current index before the share faces reload and the theme
	 * result is saved.
	 */
	public void onFaceSelected(RectF[] faceRects, View v,
			ImageView faceWidget) {
		fragment.currentIndex = (Integer)faceWidget.getTag();
		fragment.getShareHelper().reloadFaces();
		fragment.getThemeController().saveThemeResult(faceRects, fragment.currentIndex);//将新点击的人脸数据保存下来
		toggleFooter(v);
	}

	/**
	 * Hides only the placeholders; created markers are left as they are.
	 */
	public void hideVisibleWidgets() {
		List<ImageView> views = getFaceViews();
		if (views != null){
			for (int i = 0; i < views.size(); i++){
				if (views.get(i).getAlpha() == 1.0f){
					views.get(i).setAlpha(0f);
				}
			}
		}
		
		
	}

	/**
	 * Empties the viewport layer, then detaches and forgets both marker lists.
	 */
	public void clearAllWidgets() {
		clearFaceLayer();
		List<ImageView> views = getFaceViews();
		RelativeLayout layout = fragment.topRelativeLayout;
		if (views != null && layout !=null){
			if (views.size() > 0){
				for (ImageView view : views){
					layout.removeView(view);
				}
				views.clear();
			}
		}
		if ((faceWidgets !=null) && (layout !=null) && faceWidgets.size()>0) {
			for (ImageView faceWidget : faceWidgets) {
				layout.removeView(faceWidget);
			}
			faceWidgets.clear();
		}
	}

	Animation hideAnimation;

	/**
	 * Acts only when the THEME_FIGERANI flag is true and the preview is visible. The out animation
	 * is started and then cleared and canceled at once, and the preview is hidden. Removing the
	 * state turns later calls into no-ops until onFacesReady sets it again.
	 */
	public void hideFigeraniAnimation() {
		ModelCosplayStates states = ModelCosplay.getInstance().getStates();
		ModelCosplayStates.OneState figeraniStateInfo = states.getState(ModelCosplayStates.THEME_FIGERANI);
		if (figeraniStateInfo != null && figeraniStateInfo.asBool()){
			//管理Figerani提示图像的显示/隐藏
			if (fragment.previewImageView.getVisibility() == View.VISIBLE){
			hideAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.face_hint_animation_out);
						
			fragment.previewImageView.startAnimation(hideAnimation);
			fragment.previewImageView.clearAnimation();
			fragment.previewImageView.setVisibility(View.GONE);
			hideAnimation.cancel();
			hideAnimation = null;
			states.removeState(ModelCosplayStates.THEME_FIGERANI);			
			}
						
		}
	}

	/**
	 * Sets the THEME_FIGERANI flag and hides the preview. The hint runnable is posted to the
	 * preview's queue only when at least one marker center exists.
	 */
	public void onFacesReady() {
		putFigeraniState("true");
		
		fragment.toolbarHelper.updateButtonsState();
		
		fragment.previewImageView.setVisibility(View.INVISIBLE);//使其不可见
		if (facePoints !=null && facePoints.size()>0) {
			fragment.previewImageView.post(new ShowHintAnimationRunnable(this));
		}
			
	}

	/**
	 * With exactly one face, the more panel opens straight away; otherwise the hint flow in
	 * onFacesReady runs.
	 */
	public void handleSingleFace(){
		int faceNum = CosplayDataManager.getInstance().getFaceNum2();
		if ( faceNum == 1){
			fragment.showMore();
		}else{
			onFacesReady();
		}
	}
	
	/**
	 * Redraws the highlight for the fragment's current face; -1 means no face is selected.
	 */
	public void refreshSelectedPosition(){
		int i = fragment.currentIndex;
		if (i != -1 && viewsByKey != null){
			ImageView view = viewsByKey.get(""+i);
			if (view != null)
				refreshWidgetPosition(view, false);
		}
	}
	public void sendFaceMessage(){
		if (handler != null){			
			
			final Message msg2 = Message.obtain();
			msg2.what = faceMessageWhat;
			handler.sendMessage(msg2);
		}
	}
	
	public List<ImageView> getFaceViews() {
		return faceViews;
	}
	public void notifyCleared() {
		notifyFaceCleared();
	}
	
	/**
	 * Sends message 1127.
	 */
	private void notifyFaceCleared() {
		if (handler != null){
			final Message msg = Message.obtain();
			msg.what = 1127;
					
			handler.sendMessage(msg);
		}
		
	}

	//清除2Dengine场景脸部图片
	private void clearFaceLayer(){
		ViewportHelper.clearLayoutItems("", "layer_facewidget");
	}
	
	/**
	 * Adds placeholders first and then created markers to "layer_facewidget", each list walked
	 * from last to first. Views without a parent are skipped, and scale is reset to 1 before
	 * wrapping.
	 */
	private void registerFaceWidgets(){
		if (getFaceViews() != null && getFaceViews().size() > 0){
			for (int i = 0; i < getFaceViews().size(); i++){
				ImageView view =  getFaceViews().get(getFaceViews().size()-1-i);
				if (view!=null && view.getParent()!=null){
					view.setScaleX(1f);
					view.setScaleY(1f);
					ImageEntity entity = new ImageEntity(view,"");
					entity.setFlags(entity.getFlags() | 4);
					ViewportHelper.addEntityToLayout("", "layer_facewidget", entity);
			}
			}
		}
		if (faceWidgets != null && faceWidgets.size() > 0) {
			for (int i = 0; i < faceWidgets.size(); i++) {
				ImageView faceWidget = faceWidgets.get(faceWidgets.size() - 1
						- i);
				if (faceWidget != null && faceWidget.getParent() != null) {
					faceWidget.setScaleX(1f);
					faceWidget.setScaleY(1f);
					ImageEntity entity = new ImageEntity(faceWidget, "");
					entity.setFlags(entity.getFlags()
							| 4);
					ViewportHelper.addEntityToLayout("", "layer_facewidget",
							entity);
				}
			}
		}
		
	}

	public List<ImageView> getFaceWidgets() {
		return faceWidgets;
	}
	
	/**
	 * Consumes the 1126 bundle. It reuses or creates the highlight, sets its margins and size, and
	 * attaches it while it is still transparent. deselectWidget then registers it in the viewport
	 * layer, and only after that is it made opaque.
	 */
	public void showSelectedView(Message msg) {
		Bundle bundle = msg.getData();
		if (bundle != null){
			int pointX = bundle.getInt("pointX");
			int pointY = bundle.getInt("pointY");
			int width = bundle.getInt("width");
			int height = bundle.getInt("height");
			final RelativeLayout faceLayOutStub = fragment.topRelativeLayout;
			
			final Context context = fragment.getActivity();
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					width,
					height);
			
			if (getSelectedView() == null)
				setSelectedView(new UIImageView(context));
			
			getSelectedView().setImageResource(R.drawable.btn_face_a_ic);
			
			getSelectedView().setAlpha(0f);//使其透明度为0
			layoutParams.width = width;
			layoutParams.height = height;
			layoutParams.leftMargin = pointX;
			layoutParams.topMargin = pointY;
			getSelectedView().setLayoutParams(layoutParams);
			// Detaching first keeps addView from failing on a child that already has a parent.
			if (getSelectedView() !=null)
				faceLayOutStub.removeView(getSelectedView());
			faceLayOutStub.addView(getSelectedView());
			
			//使其显示
			deselectWidget(getSelectedView());
			getSelectedView().setAlpha(1.0f);//可以使view图片显示出来
		}
			
	}
	
	/**
	 * Touches that miss the action button, by the test below, dismiss the THEME_FIGERANI hint.
	 */
	public void onOutsideTouch(MotionEvent ev) {
		

		
		ModelCosplayStates states = ModelCosplay.getInstance().getStates();
		ModelCosplayStates.OneState figeraniStateInfo = states.getState(ModelCosplayStates.THEME_FIGERANI);
		if (figeraniStateInfo != null && figeraniStateInfo.asBool()){
			
			if (!isTouchInsideButton(ev))
				hideFigeraniAnimation();
		}
	}
	
	/**	
	 * 判断触摸点的横坐标或纵坐标是否落在按钮的范围内。
	 * @param event	触摸事件
	 * @return	横坐标或纵坐标在按钮范围内时为true
	 */
	private boolean isTouchInsideButton(MotionEvent event){
		// Bounds come from getX and getY plus the button size, compared with raw touch
		// coordinates. Example: a button spanning x 100 to 200, touched at raw x 150, returns true
		// for any y.
		ImageButton view = fragment.actionBarView.getActionButton();
		
		Rect rect = new Rect();
		view.getGlobalVisibleRect(rect);
		
		int top = (int) view.getY();
		int left = (int) view.getX();
		int width = view.getWidth();
		int height = view.getHeight();
		int right = left + width;
		int bottom = top + height;

		boolean zXValue = false;
		boolean zYValue = false;
		
		if(event.getRawX() > left && event.getRawX() < right)	zXValue = true;
		if(event.getRawY() > top && event.getRawY() < bottom)	zYValue = true;
		
		return zXValue|| zYValue ;
	}


	/**
	 * Converts oldWidth from pixels to dp, rounding, and compares it with the dimension in pixels.
	 * Example: density 2 and oldWidth 60 give 30; if the dimension is 40, the params become 180 by
	 * oldHeight*3. Otherwise the params are left as they are.
	 */
	public void scaleLayoutParams(ViewGroup.LayoutParams layoutParams,
			float oldWidth, float oldHeight, Context context) {
		int curWidth = (int) (oldWidth / context.getResources().getDisplayMetrics().density + 0.5f);
		int compWidth = (int) context.getResources().getDimension(R.dimen.face_widget_width_hdpi);
		//换算成dp后的宽度小于指定尺寸时，将宽高放大三倍
		if (curWidth < compWidth){
			layoutParams.width = (int) (oldWidth * 3f);
			layoutParams.height = (int) (oldHeight * 3f);
		}
	}

    //对ImageView进行赋值
	public void setSelectedView(ImageView selectedView) {
		this.selectedView = selectedView;
	}
	/**
	 * Hides the highlight, detaches it from the top layout and sets the field to null.
	 */
	public void removeSelectedView() {
		if (getSelectedView() != null){	
			getSelectedView().setAlpha(0.0f);
			fragment.topRelativeLayout.removeView(getSelectedView());
			setSelectedView(null);
		}
	}
	public ImageView getSelectedView() {
		return selectedView;
	}

	
	public void setFaceViews(List<ImageView> faceViews) {
		this.faceViews = faceViews;
	}

	/**
	 * 取各个脸部控件在界面上的矩形，按控件tag中的人脸下标存放，纵坐标相对于fragment根视图
	 */
	public RectF[] getFaceWidgetRects() {
		// The array has one slot per placeholder and created marker and is indexed by each view's
		// tag, so a tag must be below that total. Slots without a view stay null, and a created
		// marker overwrites a placeholder with the same tag. Example: a root top of 50 and a view
		// at global top 300 give rect.top 250.
		int widgetCount;
		if (faceWidgets != null && faceWidgets.size() != 0){
			widgetCount = faceWidgets.size();
		}else{
			widgetCount = 0;
		}
		int viewCount;
		if (faceViews != null && faceViews.size() != 0){
			viewCount = faceViews.size();
		}else{
			viewCount = 0;
		}
		RectF[] rects = new RectF[viewCount + widgetCount];
		Rect rootRect = new Rect();
		fragment.getView().getGlobalVisibleRect(rootRect);
		if (viewCount > 0){
			for (int i = 0; i < faceViews.size(); i++){
				RectF rect = new RectF();
				Rect visibleRect = new Rect();
				View view = faceViews.get(i);
				int index = (Integer)view.getTag();
				view.getGlobalVisibleRect(visibleRect);
				rect.left = visibleRect.left;
				rect.top = visibleRect.top - rootRect.top;
				rect.right = visibleRect.right;
				rect.bottom = visibleRect.bottom - rootRect.top;
				rects[index] = rect;
			}
		}
		if (widgetCount > 0){
			for (int i = 0; i < faceWidgets.size(); i++){
				RectF rect = new RectF();
				Rect visibleRect = new Rect();
				View view = faceWidgets.get(i);
				int index = (Integer)view.getTag();
				view.getGlobalVisibleRect(visibleRect);
				rect.left = visibleRect.left;
				rect.top = visibleRect.top - rootRect.top;
				rect.right = visibleRect.right;
				rect.bottom = visibleRect.bottom - rootRect.top;
				rects[index] = rect;
			}
		}
		return rects;
	}

	/**
	 * The view tag picks the cached face data, while the angles come from fragment.currentIndex.
	 * The result returns under request code 1102.
	 */
	public void launchCamera(View v) {
		// The tag picks the face thumbnail, and the three layer angles are sent as pitch, yaw and
		// roll in that order. The slide transition is applied right after the camera screen is
		// started.
		int faceIndex=(Integer)v.getTag();
		byte[] faceData = fragment.getThemeController().getThumbnailBytes(faceIndex);
		
		showHintToast(v);
		
			int curImgIndex = fragment.currentIndex;
			Model_BGTheme curTheme = fragment.currentTheme;
			
			float[] rotAngles = CosplayDataManager.getInstance().readLayerAngles(curImgIndex, curTheme);
			
			
			Intent intent = new Intent();

			intent.putExtra("photo", true);
			
			intent.putExtra("artWork", faceData);
			intent.putExtra("pitchAngle", rotAngles[0]);
			intent.putExtra("yawangle", rotAngles[1]);
			intent.putExtra("rollangree", rotAngles[2]);
			
			intent.setClass(v.getContext(), CameraActivity.class);					        			
			
			
			fragment.parentFragment.startActivityForResult(intent, 1102);
			((Activity)v.getContext()).overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
					
		}
	

}
