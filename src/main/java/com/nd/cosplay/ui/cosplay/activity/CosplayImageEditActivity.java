/*
 * Lets the user place a product picture over a background, move and scale it with gestures, and
 * export a preview JPEG, a product JPEG and an alpha-mask PNG. onCreate validates an
 * EditableDiyElement taken from the saved bundle or the intent. That validation also builds,
 * through prepareDiyImages and createDiyImages, a cached pair of masked background and foreground
 * PNGs named after a hash of the background file. resetEditor posts loadEditorImages until the
 * image view is measured; that method decodes the bitmaps, derives the fit values and scale
 * limits, and draws the first frame into the shared canvasBitmap. Each gesture callback reads pan,
 * scale and rotation back from the GestureController and redraws; the static generateDiyImages
 * produces the same outputs without any screen.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.common.MultiGestureDetector;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.goods.config.EditableDiyElement;

import java.io.File;
import java.util.ArrayList;

/**
 * The GestureCallback methods below are handed a GestureController as their target, and
 * restoreState depends on that cast.
 */
public class CosplayImageEditActivity extends Activity implements View.OnClickListener, GestureCallback {

	/**
	 * Shows canvasBitmap, which holds the background with the transformed product drawn over it;
	 * it is filled by ViewUtils.inject in onCreate.
	 */
	@ViewInject(R.id.canvasImageView)
	private ImageView canvasImageView;

	/**
	 * Shows the generated foreground PNG on top of the canvas view; savePreviewImage flattens both
	 * views in this order.
	 */
	@ViewInject(R.id.overlayImageView)
	private ImageView overlayImageView;

	@ViewInject(R.id.tipsLayout)
	private RelativeLayout tipsLayout;

	/**
	 * Holds the three help pages; setupPager resizes it to the pixel size of the tips_background
	 * bitmap.
	 */
	@ViewInject(R.id.pager)
	private ViewPager pager;

	@ViewInject(R.id.buttonPageLeft)
	private ImageButton leftPageButton;

	@ViewInject(R.id.buttonPageRight)
	private ImageButton rightPageButton;

	@ViewInject(R.id.buttonTips)
	private ImageButton tipsToggleButton;

	@ViewInject(R.id.textTips)
	private TextView tipsText;
	

	/** 触摸事件处理 */
	private MultiGestureDetector touchHandler;

	/** DIY商品的图片路径 */
	private String bgImagePath;
	/**
	 * Set by prepareDiyImages to the generated DiyBGImage and DiyFGImage files, because these
	 * paths are not stored in the bundle.
	 */
	private String fgImagePath;
	/**
	 * Path of the product picture from getDiyAlbumPic; validateGoodsInfo requires it to exist on
	 * disk.
	 */
	private String productImagePath;
	
	/** DIY商品的图片，用于页面显示 */
	private Bitmap bgBitmap = null;
	/**
	 * Despite its name, this holds the product picture, which loadScaledBitmap decodes from
	 * productImagePath.
	 */
	private Bitmap fgBitmap = null;

	/**
	 * Created in onCreate; detach and attach in resetEditor reset it, and loadEditorImages seeds
	 * it with the restored pan, scale and rotation.
	 */
	private GestureController imageEditor = null;
	
	private static final float FIT_SCALE = 1f;
	
	/**
	 * Current user transform, copied from the controller in restoreState and written to
	 * goodsDiyInfo in onSaveInstanceState.
	 */
	float rotation = 0f;    						// 原始旋转角度
	PointF scale = new PointF(FIT_SCALE, FIT_SCALE);		// 原始缩放比例
	PointF offset = new PointF(0, 0);   					// 图片偏移值
	/**
	 * Centering offset that computeFitScale writes while loadScaledBitmap runs; every render adds
	 * the user pan to it.
	 */
	PointF basePosition = new PointF(0, 0);					// 基准偏移值
	/**
	 * Ratio of on-screen size to bgBitmap pixels. For example, a view 540 wide over a 1080-wide
	 * bitmap gives 0.5, so clampOffset turns a 10 px finger move into 20 bitmap px.
	 */
	private PointF canvasScale = new PointF(FIT_SCALE, FIT_SCALE);
	
	/**
	 * Placeholder limits; loadEditorImages replaces both before the first gesture can reach
	 * clampScale.
	 */
	private float minScale = 0.5f;
	private float maxScale = 3f;
	
	/**
	 * With 0.5, clampOffset lets the fitted product slide until half its width or height hangs
	 * past the background edge.
	 */
	private float boundsRatio = 0.5f;

	// 商品图适配底图的基准缩放值
	private float baseScale = FIT_SCALE;
	// 加载的商品图与原图尺寸的比例
	private float sizeRatio = 1f;
	/**
	 * Decoded product size multiplied by baseScale, so it is the fitted and unzoomed size; it is
	 * used for pan limits and as the zoom pivot.
	 */
	private PointF bitmapSize = new PointF();

	/**
	 * resetEditor gives it SRC_ATOP, so the product shows only where the background already has
	 * alpha.
	 */
	private Paint paint = new Paint();
	private Matrix matrix = new Matrix();

	/**
	 * Allocated in loadEditorImages at bgBitmap size and redrawn on every gesture; canvas is null
	 * after recycleBitmaps.
	 */
	private Bitmap canvasBitmap = null;
	private Canvas canvas = null;

	/**
	 * Mirrors the pager position; the swipe listener and the tap paging methods both keep it
	 * current.
	 */
	int pageIndex;

	// 用于保存和恢复的变量
	EditableDiyElement goodsDiyInfo;

	/**
	 * super runs first so buttons and the pager still receive events. Routing is decided only on
	 * ACTION_DOWN: a touch in the tips area turns pages, a touch on the toggle button shows or
	 * hides the tips, and any other touch hides the tips and goes to the gesture detector.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		boolean result = super.dispatchTouchEvent(event);

		if (null != touchHandler && touchHandler.isEnabled()) {

			int x = (int) event.getRawX();
			int y = (int) event.getRawY();

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				if (isInsideTipsArea(x, y)) {
					handleTipsTap(x, y);
					// Clearing this flag keeps the later MOVE and UP events of the same gesture
					// away from the editor.
					passTouchToHandler = false;
					return result;
				} else if (isInsideToggleButton(x, y)) {
					toggleTips();
					passTouchToHandler = false;
					return result;
				} else {
					hideTips();
					passTouchToHandler = true;
				}
			}

			if (passTouchToHandler) {
				touchHandler.dispatchTouchEvent(event);
			}

		}

		return result;
	}

	/**
	 * Holds the ACTION_DOWN routing choice for the rest of the gesture.
	 */
	private boolean passTouchToHandler = true;

	/**
	 * Compares the raw event coordinates with the layout's global visible rect; a hidden layout
	 * never matches.
	 */
	private boolean isInsideTipsArea(int x, int y) {

		if (tipsLayout == null || tipsLayout.getVisibility() != View.VISIBLE) {

			return false;
		}

		Rect bounds = new Rect();
		tipsLayout.getGlobalVisibleRect(bounds);

		if (bounds.contains(x, y)) {

			return true;
		}

		return false;
	}

	private boolean isInsideToggleButton(int x, int y) {

		if (tipsToggleButton == null) {

			return false;
		}

		Rect bounds = new Rect();
		tipsToggleButton.getGlobalVisibleRect(bounds);

		if (bounds.contains(x, y)) {

			return true;
		}

		return false;
	}

	/**
	 * INVISIBLE rather than GONE keeps the layout's space, so the pager does not shift when it
	 * reappears.
	 */
	private void hideTips() {

		if (tipsLayout != null && tipsLayout.getVisibility() == View.VISIBLE) {

			tipsLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void toggleTips() {

		if (tipsLayout != null) {

			if (tipsLayout.getVisibility() == View.VISIBLE) {
				tipsLayout.setVisibility(View.INVISIBLE);
			} else {
				tipsLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Order matters here. Views must be injected before anything touches them, and validation must
	 * run before resetEditor because it sets the image paths. imageEditor must also exist by then,
	 * because resetEditor calls detach and attach on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.cosplay_image_edit_activity);
		ViewUtils.inject(this);

		if (savedInstanceState != null) {

			// 取出保存的商品信息
			goodsDiyInfo = (EditableDiyElement) savedInstanceState.getSerializable("GoodsDiyInfo");
			// Validation runs again after recreation because it rebuilds bgImagePath, fgImagePath
			// and productImagePath, which are not saved in the bundle.
			if (!validateGoodsInfo(goodsDiyInfo)) {
				finish();
				return;
			}

		} else {

			// 首次启动页面
			if (!loadGoodsFromIntent()) {
				finish();
				return;
			}
		}

		// 设置ActionBar
		setupActionBar();

		touchHandler = new MultiGestureDetector(this);
		touchHandler.setInterceptEnabled(false);
		touchHandler.setLongpressEnabled(false);
		// Built only after touchHandler is configured, since the controller receives the detector
		// together with this callback.
		imageEditor = new GestureController(this, touchHandler, this, "editimage");

		// 填充图片到界面
		resetEditor(bgImagePath, productImagePath);

		// 绑定触发事件(按钮点击等)
		bindClickListeners();

		// 构造页面浏览控件
		setupPager();
	}

	/**
	 * Stores the live transform so that loadEditorImages restores it after the activity is
	 * recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// 保存商品的设置信息
		goodsDiyInfo.setDiyOperX(offset.x);
		goodsDiyInfo.setDiyOperY(offset.y);
		goodsDiyInfo.setDiyScaleX(scale.x);
		goodsDiyInfo.setDiyScaleY(scale.y);
		goodsDiyInfo.setDiyRotate(rotation);
		outState.putSerializable("GoodsDiyInfo", goodsDiyInfo);

	}

	/**
	 * Reads the same serialized element that onCreate already took from this bundle, replacing it
	 * with a fresh copy.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		// 恢复商品信息
		goodsDiyInfo = (EditableDiyElement) savedInstanceState.getSerializable("GoodsDiyInfo");
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// 关闭等待框
		WaitDialog.dismissCurrent();
	}

	/**
	 * 填充图片到界面
	 */
	private void resetEditor(String bgPath, String fgPath) {

		recycleBitmaps();

		imageEditor.detach();
		imageEditor.attach();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		canvasScale.x = FIT_SCALE;
		canvasScale.y = FIT_SCALE;

		canvasImageView.post(new Runnable() {
			
			@Override
			public void run() {

				loadEditorImages();
			}
		});
	}

    /**
     * 初始化页面浏览控件
     */
	private void setupPager() {

		// 调整页面浏览控件的尺寸和背景图一致
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
		Drawable background = getResources().getDrawable(R.drawable.tips_background);
		Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
		params.width = bitmap.getWidth();
		params.height = bitmap.getHeight();
		pager.setLayoutParams(params);

		// 添加页面
		ArrayList<View> views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		views.add(inflater.inflate(R.layout.image_edit_activity_tips_first, null));
		views.add(inflater.inflate(R.layout.image_edit_activity_tips_move, null));
		views.add(inflater.inflate(R.layout.image_edit_activity_tips_gesture, null));
		pager.setAdapter(new MyPagerAdapter(views));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new MyOnPageChangeListener());

		// 首次使用页面显示说明
		showFirstUseTips();
	}

	/**
	 * 根据缓存信息决定是否首次显示帮助说明信息
	 */
	private void showFirstUseTips() {

		if (null != tipsLayout) {

			// 首次使用页面显示说明
			if (!SettingsPrefs.getBooleanOrFalse(MyApplication.getAppContext(), "KEY_NOT_FIRST_DIY")) {
				
				SettingsPrefs.putBoolean2(MyApplication.getAppContext(), "KEY_NOT_FIRST_DIY", true);
				tipsLayout.setVisibility(View.VISIBLE);
				
			} else {
				
				// 初始不显示
				tipsLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {


		leftPageButton.setOnClickListener(this);
		rightPageButton.setOnClickListener(this);
		tipsToggleButton.setOnClickListener(this);

	}

	/**
	 * The two handled ids come from the custom action bar view that setupActionBar inflates.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.back_room_button: // 返回按钮
	
				closeActivity();
				break;
	
			case R.id.submit_button: // 保存按钮
	
				saveAndFinish();
				break;
	
			default:
				break;
		}
	}

	/**
	 * Returns the smaller of the two ratios, so the second rectangle fits inside the first, and
	 * writes the centering margin on the other axis into offset. Example: a 1000x800 container
	 * with a 500x500 image gives ratios 2 and 1.6, so the fit is 1.6; the image becomes 800x800
	 * with offset.x = (2-1.6)*500/2 = 100.
	 */
	private static float computeFitScale(float width1, float height1, float width2, float height2, PointF offset) {

		float scale1 = width1 / width2;
		float scale2 = height1 / height2;

		float fitScale;

		if (scale1 > scale2) {

			// 填满宽度
			fitScale = scale2;
			if (offset != null) {
				offset.x = (scale1 - scale2) * width2 / 2;
				offset.y = 0;
			}

		} else if (scale1 < scale2) {

			// 填满高度
			fitScale = scale1;
			if (offset != null) {
				offset.x = 0;
				offset.y = (scale2 - scale1) * height2 / 2;
			}

		} else {

			fitScale = scale1;
			if (offset != null) {
				offset.x = 0;
				offset.y = 0;
			}
		}

		return fitScale;
	}

	/**
	 * 关闭编辑界面
	 */
	final void closeActivity() {

		recycleBitmaps();

		if (imageEditor != null) {

			imageEditor.detach();
		}
		canvasImageView.setBackgroundDrawable(null);
		overlayImageView.setBackgroundDrawable(null);

		ImageLoaderHelper.clearMemoryCache2();

		finish();
		overridePendingTransition(R.anim.left_slide_in, R.anim.slide_out_right);
	}

	/**
	 * 从Activity的Intent数据中加载数据
	 */
	private Boolean loadGoodsFromIntent() {

		boolean loaded;
		Intent intent = getIntent();
		if (null != intent) {

			// 获取商品Diy设置相关的信息
			goodsDiyInfo = (EditableDiyElement) intent.getSerializableExtra("GoodsDiyInfo");
			loaded = validateGoodsInfo(goodsDiyInfo);
		} else {
			loaded = false;
		}

		if (!loaded) {
			ToastUtils.makeText(this, R.string.diy_goods_input_error).show();
			return false;
		}

		return true;
	}

	/**
	 * Has side effects: it sets bgImagePath and fgImagePath through prepareDiyImages, and sets
	 * productImagePath. All three files must exist for it to return true.
	 */
	private Boolean validateGoodsInfo(EditableDiyElement goodsInfo) {

		if (goodsInfo == null) {
			ToastUtils.makeText(this, R.string.diy_goods_input_error).show();
			return false;
		}

		prepareDiyImages(goodsInfo.getEditName(), goodsInfo.getEditDesc());
		productImagePath = goodsInfo.getDiyAlbumPic();
		if (bgImagePath != null && FileUtils.fileExists(bgImagePath)
				&& fgImagePath != null && FileUtils.fileExists(fgImagePath)
				&& productImagePath != null && FileUtils.fileExists(productImagePath)) {
			return true;
		}

		ToastUtils.makeText(this, R.string.diy_goods_image_error).show();
		return false;
	}

	/**
	 * Builds the paths the same way createDiyImages builds them, so they point at the files it
	 * just wrote or found. The second argument serves as the mask picture.
	 */
	private boolean prepareDiyImages(final String bg, final String fg) {

		if (null != bg && FileUtils.fileExists(bg) && null != fg && FileUtils.fileExists(fg)) {

			if (createDiyImages(bg, fg)) {

				// 设置Diy图片路径
				final String themeBgImage = HashUtils.fileMd5(bg);
				// DIY文件存放文件夹
				final String diy_dir = AppConfig2.rootDir + File.separator + "DIYGoods";
				String diyBGImage = themeBgImage + "DiyBGImage.png";
				String diyFGImage = themeBgImage + "DiyFGImage.png";
				bgImagePath = diy_dir + File.separator + diyBGImage;
				fgImagePath = diy_dir + File.separator + diyFGImage;

				return true;
			}
		}

		return false;
	}

	/**
	 * Runs without the editor: it uses default placement, meaning the centering offset from
	 * computeFitScale, minimum zoom and no rotation. It composes the preview from bitmaps decoded
	 * with a 1024 bound, then reloads the sources at their 1080-capped sizes for the full outputs.
	 */
	public static boolean generateDiyImages(final String bg, final String fg, final String product,
            final String previewJpeg, final String productJpeg, final String maskPng) {

		if (null == bg || !FileUtils.fileExists(bg) || null == fg || !FileUtils.fileExists(fg)
				|| null == product || !FileUtils.fileExists(product)) {

			return false;
		}

		if (!createDiyImages(bg, fg)) {

			return false;
		}

		// 设置Diy图片路径
		final String themeBgImage = HashUtils.fileMd5(bg);
		// DIY文件存放文件夹
		final String diy_dir = AppConfig2.rootDir + File.separator + "DIYGoods";
		String diyBGImage = themeBgImage + "DiyBGImage.png";
		String diyFGImage = themeBgImage + "DiyFGImage.png";
		String bgImagePath = diy_dir + File.separator + diyBGImage;
		String fgImagePath = diy_dir + File.separator + diyFGImage;

		boolean bRet = false;
		try {

			// 1080 bounds the output size calculation and 1024 bounds decoding. Sample sizes are
			// integers, so decoded sizes can differ from the computed ones.
			int bgSize = 1080;
			int productionSize = 1080;
			int loadSize = 1024;

			// 计算生成图片的尺寸
			Point bgImageSize = getScaledSize(bgImagePath, bgSize);
			Point productImageSize = getScaledSize(product, productionSize);

			// 读取图片
			Bitmap bgImage = decodeScaledBitmap(bgImagePath, loadSize, loadSize);
			Bitmap fgImage = decodeScaledBitmap(fgImagePath, loadSize, loadSize);
			Bitmap canvasImage = decodeScaledBitmap(product, loadSize, loadSize);

			// 用于正式输出的图片
			Bitmap finalImage;

			boolean lowZoom = false;

			PointF canvasScale = new PointF();
			Point scaledCanvasSize = new Point();

			// Both ratios compare decoded width with the 1080-capped width; 1 means the decode
			// already matches the output size.
			float sizeRatio = canvasImage.getWidth() / (float) productImageSize.x;
			float baseRatio = bgImage.getWidth() / (float) bgImageSize.x;

			float fitScale = computeFitScale(bgImage.getWidth(), bgImage.getHeight(),
                    canvasImage.getWidth(), canvasImage.getHeight(), canvasScale);
			float mMinScale = calcMinScale(sizeRatio, fitScale, baseRatio, bgImageSize);

			scaledCanvasSize.x = (int) (canvasImage.getWidth() * fitScale);
			scaledCanvasSize.y = (int) (canvasImage.getHeight() * fitScale);

			// At an effective magnification of 3 or less, the minimum zoom is forced to 1 and the
			// lowZoom flag is passed to maskCenterCrop.
			if (isLowZoom(sizeRatio * fitScale)) {

				lowZoom = true;
				mMinScale = 1.0f;
			}

			// Scale from decoded pixels to output pixels; it is the same quantity that
			// calcMinScale keeps under 3000 px.
			float zoomRatio = baseRatio / (fitScale * sizeRatio * mMinScale);

			// 生成中间水印输出图片
			Bitmap outputJpg = composeBitmap(bgImage, canvasImage, scaledCanvasSize, canvasScale, mMinScale, sizeRatio, fitScale, 0);

			// 叠加前景图片
			finalImage = ImageUtil.maskCenterCrop(outputJpg, fgImage, PorterDuff.Mode.SRC_OVER, lowZoom);
			// Each intermediate bitmap is recycled as soon as it is used, to lower peak memory.
			ImageUtil.recycleBitmap(outputJpg);
			// 前景图片已经使用完成，要释放
			ImageUtil.recycleBitmap(fgImage);

			outputJpg = ImageUtil.withWhiteBackground(finalImage);
			ImageUtil.recycleBitmap(finalImage);

			// 输出水印预览图
			Boolean previewSaved = ImageUtil.saveBitmapWithQuality(outputJpg, Bitmap.CompressFormat.JPEG, previewJpeg, false, 50);
			ImageUtil.recycleBitmap(outputJpg);
			// A failed preview write returns early after releasing the two source bitmaps still
			// held.
			if (!previewSaved) {

				ImageUtil.recycleBitmap(bgImage);
				ImageUtil.recycleBitmap(canvasImage);

				return false;
			}

			// 重新读取原始素材
			if (bgImage.getWidth() != bgImageSize.x || bgImage.getHeight() != bgImageSize.y) {
				ImageUtil.recycleBitmap(bgImage);
				bgImage = loadBitmap(bgImagePath, bgSize);
			}
			if (canvasImage.getWidth() != productImageSize.x
                    || canvasImage.getHeight() != productImageSize.y) {
				ImageUtil.recycleBitmap(canvasImage);
				canvasImage = loadBitmap(product, productionSize);
			}

			finalImage = ImageUtil.maskWithScale(bgImage, canvasImage, PorterDuff.Mode.SRC_IN, zoomRatio);
			ImageUtil.recycleBitmap(bgImage);
			ImageUtil.recycleBitmap(canvasImage);

			// 输出PNG
			outputJpg = ImageUtil.toAlphaMask(finalImage);
			Boolean maskSaved = ImageUtil.saveBitmapWithQuality(outputJpg, Bitmap.CompressFormat.PNG, maskPng, false, 50);
			ImageUtil.recycleBitmap(outputJpg);
			if (!maskSaved) {

				return false;
			}

			// 输出商品图片
			bRet = ImageUtil.saveBitmapWithQuality(finalImage, Bitmap.CompressFormat.JPEG, productJpeg, false, 80);
			ImageUtil.recycleBitmap(finalImage);

		} catch (Exception e) {
			bRet = false;
			e.printStackTrace();
		} finally {
			System.gc();
		}

		return bRet;
	}

	/**
	 * Produces two complementary images from the background and the mask picture, using DST_IN and
	 * DST_OUT, each capped at 1080. The work is skipped when both files already exist for this
	 * hash. Otherwise the whole DIYGoods folder is emptied first, so only one background's pair
	 * stays cached. Returns true when nothing needed building.
	 */
	private static boolean createDiyImages(final String bg, final String product) {

		boolean bRet = true;

		// 设置Diy图片路径
		final String themeBgImage = HashUtils.fileMd5(bg);
		// DIY文件存放文件夹
		final String diy_dir = AppConfig2.rootDir + File.separator + "DIYGoods";
		String diyBGImage = themeBgImage + "DiyBGImage.png";
		String diyFGImage = themeBgImage + "DiyFGImage.png";
		final String bgImagePath = diy_dir + File.separator + diyBGImage;
		final String fgImagePath = diy_dir + File.separator + diyFGImage;

		if (!FileUtils.fileExists(bgImagePath) || !FileUtils.fileExists(fgImagePath)) {

			// 清理DIY文件夹
			FileUtils.deleteFolderContents(diy_dir);

			try {

				Bitmap background = loadBitmap(bg, 1080);
				Bitmap product1 = loadBitmap(product, 1080);

				Bitmap diyBGImageBitmap = ImageUtil.maskCenterCrop(background, product1, PorterDuff.Mode.DST_IN, true);
				bRet = ImageUtil.saveAsPng(diyBGImageBitmap, diy_dir, diyBGImage);
				ImageUtil.recycleBitmap(diyBGImageBitmap);

				// The foreground image is built only when the background PNG saved successfully.
				if (bRet) {

					Bitmap diyFGImageBitmap = ImageUtil.maskCenterCrop(background, product1, PorterDuff.Mode.DST_OUT, true);
					ImageUtil.recycleBitmap(background);
					ImageUtil.recycleBitmap(product1);

					bRet = ImageUtil.saveAsPng(diyFGImageBitmap, diy_dir, diyFGImage);
					ImageUtil.recycleBitmap(diyFGImageBitmap);
				}

			} catch (Exception e) {
				bRet = false;
				e.printStackTrace();

			} finally {

				System.gc();
			}
		}

		return bRet;
	}

	/**
	 * 按当前编辑状态生成并保存DIY图片
	 */
	final Boolean saveDiyImages(PointF pan, PointF zoom, float rotate, PorterDuffXfermode xfermode,
			String previewPath, String jpegPath, String pngPath) {

		Point bgImageSize = getScaledSize(bgImagePath, 1080);
		if (bgImageSize == null) {
			bgImageSize = new Point(bgBitmap.getWidth(), bgBitmap.getHeight());
		}
		float baseRatio = (float) bgBitmap.getWidth() / bgImageSize.x;
		float outputScale = baseRatio / (baseScale * sizeRatio * zoom.x);
		int outputWidth = (int) (bgImageSize.x * outputScale);
		int outputHeight = (int) (bgImageSize.y * outputScale);

		Boolean result;
		// The preview is saved first; if that fails, the mask and JPEG are never written.
		if (!savePreviewImage(previewPath, outputScale, bgImageSize, outputWidth, outputHeight)) {

			result = false;

		} else {

			Paint maskPaint = new Paint();
			maskPaint.setAntiAlias(true);
			maskPaint.setDither(true);
			maskPaint.setFilterBitmap(true);

			Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
			Canvas outputCanvas = new Canvas(output);
			// The product is drawn first and the background second with DST_IN, so product pixels
			// survive only where the background has alpha.
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			Point productImageSize = getScaledSize(productImagePath, 1080);
			if (productImageSize == null) {
				productImageSize = new Point(fgBitmap.getWidth(), fgBitmap.getHeight());
			}

			// 尺寸不一致时重新读取商品图
			Bitmap productImage;
			// fgBitmap is reused when it already has the capped size; a reloaded copy is recycled
			// after drawing, and the identity check keeps the on-screen bitmap alive.
			if (fgBitmap.getWidth() == productImageSize.x && fgBitmap.getHeight() == productImageSize.y) {
				productImage = fgBitmap;
			} else {
				productImage = loadBitmap(productImagePath, 1080);
			}

			// Builds the same matrix as renderCanvas, then a final postScale maps bgBitmap pixels
			// to output pixels.
			Matrix productMatrix = new Matrix();
			productMatrix.setScale(baseScale * sizeRatio, baseScale * sizeRatio);
			productMatrix.postScale(zoom.x, zoom.y);
			if (rotate != 0) {

				productMatrix.postRotate(rotate, bitmapSize.x * zoom.x / 2, bitmapSize.y * zoom.y / 2);
			}
			float dx = bitmapSize.x * (1 - zoom.x) * 0.5f;
			float dy = bitmapSize.y * (1 - zoom.y) * 0.5f;
			productMatrix.postTranslate(dx + pan.x, dy + pan.y);
			productMatrix.postScale(outputScale / baseRatio, outputScale / baseRatio);
			outputCanvas.drawBitmap(productImage, productMatrix, null);
			if (productImage != fgBitmap) {
				ImageUtil.recycleBitmap(productImage);
			}

			Matrix bgMatrix = new Matrix();
			bgMatrix.setScale(outputScale, outputScale);
			Bitmap background;
			if (bgBitmap.getWidth() == productImageSize.x && bgBitmap.getHeight() == productImageSize.y) {
				background = bgBitmap;
			} else {
				background = loadBitmap(bgImagePath, 1080);
			}
			outputCanvas.drawBitmap(background, bgMatrix, maskPaint);
			if (background != bgBitmap) {
				ImageUtil.recycleBitmap(background);
			}

			// 输出PNG
			Bitmap mask = ImageUtil.toAlphaMask(output);
			Boolean maskSaved = ImageUtil.saveBitmapWithQuality(mask, Bitmap.CompressFormat.PNG, pngPath, false, 50);
			ImageUtil.recycleBitmap(mask);
			if (!maskSaved) {

				ImageUtil.recycleBitmap(output);
				result = false;

			} else {

				result = ImageUtil.saveBitmapWithQuality(output, Bitmap.CompressFormat.JPEG, jpegPath, false, 80);
				ImageUtil.recycleBitmap(output);
			}
		}

		return result;
	}

	/**
	 * 保存当前编辑画面的预览图
	 */
	private Boolean savePreviewImage(String path, float outputScale, Point imageSize, int width, int height) {

		Bitmap canvasImage = ((BitmapDrawable) canvasImageView.getDrawable()).getBitmap();
		Bitmap preview = Bitmap.createBitmap(canvasImage.getWidth(), canvasImage.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas previewCanvas = new Canvas(preview);
		previewCanvas.drawColor(Color.WHITE);

		Paint previewPaint = new Paint();
		if (isLowZoom(sizeRatio * baseScale * scale.x)) {

			previewPaint.setAntiAlias(true);
			previewPaint.setDither(true);
			previewPaint.setFilterBitmap(true);
		}

		previewCanvas.drawBitmap(canvasImage, 0, 0, previewPaint);
		previewCanvas.drawBitmap(((BitmapDrawable) overlayImageView.getDrawable()).getBitmap(), 0, 0, previewPaint);

		Boolean result = ImageUtil.saveBitmapWithQuality(preview, Bitmap.CompressFormat.JPEG, path, false, 50);
		ImageUtil.recycleBitmap(preview);
		return result;
	}

	/**
	 * 保存图片并结束
	 */
	private void saveAndFinish() {

		// 清空缓存
		ImageLoaderHelper.clearMemoryCache2();

		// 开始保存图片, 使用等待框提示正在处理
		WaitDialog.showMessage(this, getString(R.string.image_edit_saving));
		DiyProductThread ddThread = new DiyProductThread(this);
		ddThread.start();
		
	}

	/**
	 * 设置浮动的按钮条
	 */
	private void setupActionBar() {

		ActionBar actionBar = getActionBar();
		if (null != actionBar) {

			actionBar.setDisplayHomeAsUpEnabled(true);
			LayoutInflater inflater = getLayoutInflater();
			View viewCustom = inflater.inflate(R.layout.multi_button_action_bar, null);
			actionBar.setCustomView(viewCustom, new ActionBar.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);

			ImageButton button1 = (ImageButton) actionBar.getCustomView().findViewById(R.id.back_room_button);
			button1.setOnClickListener(this);
			button1.setImageResource(R.drawable.selector_back);

			ImageButton button2 = (ImageButton) actionBar.getCustomView().findViewById(R.id.submit_button);
			button2.setOnClickListener(this);
			button2.setVisibility(View.VISIBLE);

			TextView titleView = (TextView) actionBar.getCustomView().findViewById(R.id.title_textview);
			titleView.setText(R.string.image_edit_title);

		}
	}

	/**
	 * Stops at the first page; pageIndex changes only when a move is possible.
	 */
	public void goToPreviousPage() {

		if (pageIndex > 0) {

			pageIndex--;
			pager.setCurrentItem(pageIndex);
		}
	}

	/**
	 * Stops at the last page, as given by the adapter count.
	 */
	public void goToNextPage() {

		if (pageIndex < pager.getAdapter().getCount() - 1) {

			pageIndex++;
			pager.setCurrentItem(pageIndex);
		}
	}

	/**
	 * Copies the background, then draws the product with SRC_ATOP. The matrix scales by baseScale
	 * and then by zoom, rotates about the zoomed center, and translates so the zoom stays centered
	 * in the fitted slot. Example: productSize.x 800 and zoom 0.5 give dx 200, so the 400 px image
	 * sits in the middle of the 800 px slot, shifted by offset.
	 */
	private static Bitmap composeBitmap(final Bitmap bg, final Bitmap product,
                                        Point productSize, PointF offset,
                                        float zoom, float baseRatio, float baseScale, float rotation) {

		// 拷贝底图
		Bitmap bitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawBitmap(bg, 0, 0, null);

		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

		Matrix matrix = new Matrix();

		matrix.setScale(baseScale, baseScale);

		matrix.postScale(zoom, zoom);

		if (rotation != 0) {

			matrix.postRotate(rotation, productSize.x * zoom / 2, productSize.y * zoom / 2);
		}

		// Smoothing is used only up to 3x magnification; beyond that the product is drawn
		// unfiltered.
		if (isLowZoom(baseRatio * baseScale * zoom)) {

			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);

		} else {

			paint.setAntiAlias(false);
			paint.setDither(false);
			paint.setFilterBitmap(false);
		}

		float dx = productSize.x * (1 - zoom) * 0.5f;
		float dy = productSize.y * (1 - zoom) * 0.5f;
		matrix.postTranslate(dx + offset.x, dy + offset.y);

		canvas.drawBitmap(product, matrix, paint);

		return bitmap;
	}

	// UI消息处理Handler
	Handler handler = new EditMessageHandler(this);

	/**
	 * Converts the screen delta to bitmap pixels and clamps the resulting position to
	 * [-(1-boundsRatio)*w, bgWidth - boundsRatio*w], returning the adjusted delta. Example: w 800
	 * and bgWidth 1000 allow -400 to 600; a position of 550 with delta 100 yields 50.
	 */
	private PointF clampOffset(PointF pan, final PointF delta) {

		PointF clampedDelta = new PointF(0, 0);

		clampedDelta.x = (delta.x) * (1.0f / canvasScale.x);
		clampedDelta.y = (delta.y) * (1.0f / canvasScale.y);

		float targetX = basePosition.x + pan.x + clampedDelta.x;
		float targetY = basePosition.y + pan.y + clampedDelta.y;
		float diffX = bitmapSize.x * -(1 - boundsRatio);
		float diffY = bitmapSize.y * -(1 - boundsRatio);
		float xLimit = bgBitmap.getWidth() - bitmapSize.x * boundsRatio;
		float yLimit = bgBitmap.getHeight() - bitmapSize.y * boundsRatio;
		if (targetX < diffX) {

			clampedDelta.x = diffX - (basePosition.x + pan.x);

		} else if (targetX > xLimit) {

			clampedDelta.x = xLimit - (basePosition.x + pan.x);
		}
		if (targetY < diffY) {

			clampedDelta.y = diffY - (basePosition.y + pan.y);

		} else if (targetY > yLimit) {

			clampedDelta.y = yLimit - (basePosition.y + pan.y);
		}

		return clampedDelta;
	}

	/**
	 * Accepts every touch, whatever the pointer count or focus.
	 */
	@Override
	public boolean onTouchAction(Object target, int numOfPointers, PointF focus) {

		return true;
	}

	/**
	 * The incoming scale is a factor on this.scale. It is clamped, used for rendering, and
	 * returned so the caller knows the factor that was actually applied.
	 */
	@Override
	public float adjustScale(Object target, float scale) {

		restoreState(target);

		scale = clampScale(scale);

		renderCanvas(new PointF(basePosition.x + offset.x, basePosition.y
				+ offset.y), new PointF(this.scale.x * scale, this.scale.y
				* scale), rotation);
		canvasImageView.invalidate();

		return scale;
	}

	/**
	 * Returns the clamped delta, so the caller's accumulated pan cannot leave the allowed range.
	 */
	@Override
	public PointF adjustPan(Object target, PointF pan, PointF delta) {

		restoreState(target);

		delta = clampOffset(pan, delta);

		renderCanvas(new PointF(basePosition.x + pan.x + delta.x,
				basePosition.y + pan.y + delta.y), scale, rotation);
		canvasImageView.invalidate();

		return delta;
	}

	/**
	 * Redraws at the rotation that restoreState just read from the controller.
	 */
	@Override
	public void onRotation(Object target, float rotate) {

		restoreState(target);
		renderCanvas(new PointF(basePosition.x + offset.x + 0f,
				basePosition.y + offset.y + 0f), scale, rotation);
		canvasImageView.invalidate();
	}

	/**
	 * 渲染画布
	 */
	private void renderCanvas(PointF center, PointF canvasScale, float rotation) {

		canvas.drawColor(Color.TRANSPARENT);

		canvas.drawBitmap(bgBitmap, 0, 0, null);

		matrix.setScale(baseScale, baseScale);

		matrix.postScale(canvasScale.x, canvasScale.y);

		if (rotation != 0) {

			matrix.postRotate(rotation, bitmapSize.x * canvasScale.x / 2,
					bitmapSize.y * canvasScale.y / 2);
		}

		float real_zoom_rate = sizeRatio * baseScale * canvasScale.x;

		if (isLowZoom(real_zoom_rate)) {

			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);

		} else {

			paint.setAntiAlias(false);
			paint.setDither(false);
			paint.setFilterBitmap(false);
		}

		float dx = bitmapSize.x * (1 - canvasScale.x) * 0.5f;
		float dy = bitmapSize.y * (1 - canvasScale.y) * 0.5f;
		matrix.postTranslate(dx + center.x, dy + center.y);

		canvas.drawBitmap(fgBitmap, matrix, paint);

		// 显示效果提示
		showScaleTips(real_zoom_rate);
	}

	/**
	 * 恢复编辑时状态
	 */
	private void restoreState(Object holder) {

		GestureController ge = (GestureController) holder;

		float s = ge.getScale();

		rotation = ge.getRotation();

		this.scale.x = this.scale.y = s;

		this.offset.x = ge.getPan().x;
		this.offset.y = ge.getPan().y;
	}

	/**
	 * 加载页面显示的图片
	 */
	final void loadEditorImages() {

		PointF pos = basePosition;
		int maxSize = 1024;

		// 控件尺寸
		float viewWidth = canvasImageView.getMeasuredWidth();
		float viewHeight = canvasImageView.getMeasuredHeight();
		PointF fitScale = new PointF(FIT_SCALE, FIT_SCALE);

		// 底图
		bgBitmap = decodeScaledBitmap(bgImagePath, maxSize, maxSize);
		// 商品图
		fgBitmap = loadScaledBitmap(productImagePath, 1080,
				bgBitmap.getWidth(), bgBitmap.getHeight(), pos, fitScale);

		float imageWidth = bgBitmap.getWidth();
		float imageHeight = bgBitmap.getHeight();
		// Letterboxes the image inside the view. Example: a 1080x1500 view with a 1000x750 image
		// gives 0.72 <= 1.33, so viewHeight becomes 810 and canvasScale is 1.08 on both axes.
		if (viewWidth / viewHeight <= imageWidth / imageHeight) {

			viewHeight = imageHeight / imageWidth * viewWidth;

		} else {

			viewWidth = imageWidth / imageHeight * viewHeight;
		}
		canvasScale.x = viewWidth / imageWidth;
		canvasScale.y = viewHeight / imageHeight;

		// 创建画布
		canvasBitmap = Bitmap.createBitmap((int) imageWidth, (int) imageHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(canvasBitmap);

		offset.x = goodsDiyInfo.getDiyOperX();
		offset.y = goodsDiyInfo.getDiyOperY();

		// UI的显示模式(此处从保存商品信息取得)
		if (0 == goodsDiyInfo.getDiyScaleX()) {
			scale.x = FIT_SCALE;
		} else {
			scale.x = goodsDiyInfo.getDiyScaleX();
		}
		if (0 == goodsDiyInfo.getDiyScaleY()) {
			scale.y = FIT_SCALE;
		} else {
			scale.y = goodsDiyInfo.getDiyScaleY();
		}

		rotation = goodsDiyInfo.getDiyRotate();

		int imageSize = 1080; // 底图的最大尺寸
		Point bgImageSize = getScaledSize(bgImagePath, imageSize);
		float baseRatio = bgBitmap.getWidth() / (float) bgImageSize.x;
		// The minimum keeps the exported image below 3000 px on each side.
		minScale = calcMinScale(sizeRatio, baseScale, baseRatio, bgImageSize);
		// maxScale is at least 6. When sizeRatio*baseScale is 0.5 it becomes 12, which still means
		// 6x effective magnification.
		maxScale = Math.max(6.0f, (1.0f / (sizeRatio * baseScale)) * 6.0f);

		// 判断图片的放大倍数，如果非低倍率，则缩放至最小的放大倍率
		// 如果以前为首次显示
		if (0 == goodsDiyInfo.getDiyScaleX() && 0 == goodsDiyInfo.getDiyScaleY()) {

			// On a first edit, a product already magnified past 3x starts at minScale instead of
			// 1.
			if (!isLowZoom(sizeRatio * baseScale)) {

				scale.x = minScale;
				scale.y = minScale;
			}
		}

		renderCanvas(new PointF(pos.x + offset.x, pos.y + offset.y), scale, rotation);

		Drawable drawable = new BitmapDrawable(getResources(), canvasBitmap);
		drawable.setBounds(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
		canvasImageView.setImageDrawable(drawable);

		// 显示前景图
		Bitmap fg = decodeScaledBitmap(fgImagePath, maxSize, maxSize);

		BitmapDrawable drawable2 = new BitmapDrawable(getResources(), fg);
		drawable.setBounds(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
		overlayImageView.setImageDrawable(drawable2);

		// 更新状态
		imageEditor.setPanBase(offset);
		imageEditor.setBaseScale(scale.x);
		imageEditor.setBaseRotation(rotation);
	}

	/**
	 * 释放图片
	 */
	private void recycleBitmaps() {

		// The bitmap fields are nulled after recycling. canvas is also cleared, so renderCanvas
		// must not run until loadEditorImages builds a new one.
		if (bgBitmap != null) {
			bgBitmap.recycle();
			bgBitmap = null;
		}
		if (fgBitmap != null) {
			fgBitmap.recycle();
			fgBitmap = null;
		}
		if (canvasBitmap != null) {
			ImageUtil.recycleBitmap(canvasBitmap);
		}

		canvas = null;
		System.gc();

	}

	private static Bitmap loadBitmap(final String imagePath, final float maxSize) {

		return decodeScaledBitmap(imagePath, maxSize, maxSize);
	}

	/**
	 * The sample size is the larger axis ratio, rounded and never below 1, so the result can
	 * exceed the bound: a ratio of 1.4 gives sample 1. A missing file or a non-positive size
	 * returns null. Example: 3000x2000 with a bound of 1024 gives ratio 2.93, sample 3, about
	 * 1000x667.
	 */
	private static Bitmap decodeScaledBitmap(final String imagePath, float maxWidth, float maxHeight) {

		Bitmap bitmap = null;

		if (FileUtils.fileExists(imagePath)) {

			Point size = ImageUtil.getImageSize(imagePath);
			if (size.x > 0 && size.y > 0) {

				float ratio1 = size.x / maxWidth;
				float ratio2 = size.y / maxHeight;
				float ratio = Math.max(ratio1, ratio2);
				ratio = Math.max(1f, ratio);
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inSampleSize = (int) (ratio + 0.5);
				bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
			}
		}

		return bitmap;
	}

	/**
	 * Besides returning the bitmap, this sets baseScale, baseOffset, bitmapSize and sizeRatio. A
	 * size of null returns null and leaves those fields unchanged.
	 */
	private Bitmap loadScaledBitmap(final String bitmapPath, float maxSize,
                                    float containerWidth, float containerHeight,
                                    PointF baseOffset, PointF fitScale) {

		Bitmap bitmap;

		// 为了计算图片预览和底图校准的信息，读取指定的尺寸
		Point size = getScaledSize(bitmapPath, maxSize);
		if (size == null) {

			bitmap = null;

		} else {

			maxSize = 1024;
			bitmap = decodeScaledBitmap(bitmapPath, maxSize, maxSize);
			float width = bitmap.getWidth();
			float height = bitmap.getHeight();

			baseScale = computeFitScale(containerWidth, containerHeight, width,
					height, baseOffset);
			if (null != fitScale) {

				fitScale.x = fitScale.y = baseScale;
			}

			bitmapSize.x = width * baseScale;
			bitmapSize.y = height * baseScale;

			sizeRatio = bitmap.getWidth() / (float) size.x;
		}
		return bitmap;
	}


	/**
	 * 获取缩放后的大小
	 */
	private static Point getScaledSize(String path, float maxSize) {

		Point size = ImageUtil.getImageSize(path);
		if (size != null && (size.x > maxSize || size.y > maxSize)) {

			float ratio1 = size.x / maxSize;
			float ratio2 = size.y / maxSize;
			float ratio = Math.max(ratio1, ratio2);
			ratio = Math.max(1f, ratio);
			int sampleSize = (int) (ratio + 0.5);
			size.x /= sampleSize;
			size.y /= sampleSize;
		}

		return size;
	}

	/**
	 * 计算最小缩放比例
	 */
	private static float calcMinScale(float cameraRatio, float canvasRatio, float baseRatio, Point bgImageSize) {

		float minRatio = Math.min(1f / 3f, 1f / (cameraRatio * canvasRatio * 3f));

		Log.d("before adjust MinScale: mMinScale = ", String.valueOf(minRatio));

		minRatio = Math.max(minRatio, 1f / 6f);

		int rWidthInt;
		int rHeightint;
		while (true) {

			float rRatio = baseRatio / (canvasRatio * cameraRatio * minRatio);
			rWidthInt = (int) (bgImageSize.x * rRatio);
			rHeightint = (int) (rRatio * bgImageSize.y);

			if (rWidthInt < 3000 && rHeightint < 3000) {

				break;
			}

			// 减小分母以增大最小缩放比例，直到输出尺寸小于3000
			int newRatio = (int) (1.0f / minRatio);
			if (newRatio == 1) {

				minRatio = 1.0f;
				break;
			}
			minRatio = 1.0f / (newRatio - 1);
		}

		Log.d("calcMinScale: mMinScale = ", String.valueOf(minRatio));
		Log.d("calcMinScale: maxWidth = ", String.valueOf(rWidthInt));
		Log.d("calcMinScale: maxHeight = ", String.valueOf(rHeightint));

		return minRatio;
	}

	/**
	 * Works on the factor relative to this.scale.x. Example: scale.x 2, minScale 0.5 and a request
	 * of 0.2 would give 0.4, so 0.25 is returned.
	 */
	private float clampScale(float scale) {

		// 低于最小放大值
		if (this.scale.x * scale < minScale) {

			scale = minScale / this.scale.x;

		} else if (this.scale.x * scale > maxScale) {

			scale = maxScale / this.scale.x;
		}

		return scale;
	}

	/**
	 * A magnification of 3 or less counts as low; this threshold picks the smoothing and the
	 * initial zoom.
	 */
	private static boolean isLowZoom(float zoom) {

		return zoom <= 3.0f;
	}

	/**
	 * Shows a print-quality warning above 5x or above 3x and hides the text view otherwise; the
	 * thresholds are exclusive.
	 */
	private void showScaleTips(float zoom) {

		String tipsText = "";

		if (zoom > 5) {

			tipsText = "图片放大了5倍: 打印效果差";

		} else if (zoom > 3) {

			tipsText = "图片放大了3倍: 打印效果不佳";
		}

		if (tipsText != null && tipsText.length() > 0) {

			this.tipsText.setText(tipsText);
			if (this.tipsText.getVisibility() != View.VISIBLE) {

				this.tipsText.setVisibility(View.VISIBLE);
			}

		} else {

			if (this.tipsText.getVisibility() != View.GONE) {

				this.tipsText.setVisibility(View.GONE);
			}
		}

		// 输出显示信息
		Log.d("showProductionEffectTips: scale = ", String.valueOf(zoom));
	}

	/**
	 * 处理帮助说明区域上的点击：点击左侧三分之一翻到上一页，右侧三分之一翻到下一页
	 */
	private void handleTipsTap(int x, int y) {

		if (tipsLayout == null || tipsLayout.getVisibility() != View.VISIBLE) {

			return;
		}

		Rect bounds = new Rect();
		tipsLayout.getGlobalVisibleRect(bounds);

		if (bounds.contains(x, y)) {

			if (x < bounds.left + ((bounds.right - bounds.left) / 3)) {

				goToPreviousPage();

			} else if (x > bounds.right - ((bounds.right - bounds.left) / 3)) {

				goToNextPage();
			}
		}
	}


	/**
	 * The tip pages of the first-use pager.
	 */
	static class MyPagerAdapter extends PagerAdapter {
		private final ArrayList<View> views;

		MyPagerAdapter(ArrayList<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Keeps pageIndex on the page the user swiped to.
	 */
	class MyOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		/**
		 * Keeps tap paging in step after a swipe.
		 */
		@Override
		public void onPageSelected(int position) {
			pageIndex = position;
		}
	}
}
