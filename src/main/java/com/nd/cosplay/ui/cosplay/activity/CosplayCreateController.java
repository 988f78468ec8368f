/*
 * Drives the cosplay "create" screen. It owns a LayoutBottomCreate that is added to the container
 * hidden, builds blurred-person overlays and per-face toggle buttons from CosplayDataManager's
 * face data, and turns the user's choices into files for upload. Work arrives through callbacks
 * (onResultReady starts an ImageProcessThread; onStateChanged and onResult post numbered Messages
 * to the handler), so UI changes happen on the handler's thread. The view's lists of blur views,
 * start positions and original-face flags are filled together and read by the same index.
 * submitCreate validates the state, writes an original, a thumbnail, a composite JPEG and a layer
 * JSON into the upload folder, and passes them to ThemeUploader; reset() tears the state down and
 * empties the working folders.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageAlbum;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay.FaceData;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams.COSFaceParam;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottomCreate;
import com.nd.cosplay.ui.social.publish.ThemeUploadCallback;
import com.nd.cosplay.ui.social.publish.ThemeUploader;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 创作页
 * 
 * 注意:绑定的View是cosplayView ，所有的操作都是针对View来的
 *
 */
@SuppressLint("Instantiatable")
public class CosplayCreateController implements
		SaveCallback,ThemeUploadCallback{
	public static String simpleName = CosplayCreateController.class
			.getSimpleName();
	/**
	 * Set only when an upload starts in submitCreate; onSuccess reports 1 to it and onFailed
	 * reports 2.
	 */
	private OnFaceSelectedListener callback;
	private ThemeUploader publisher = null;
	
	/**
	 * Both flags are cleared by reset(); completed is set only by onSuccess, after an upload has
	 * finished.
	 */
	boolean busy;
	boolean completed;
	private ViewGroup container = null;
	/**
	 * Filled by loadUserId from the settings store; 0 means no logged-in user and makes
	 * submitCreate stop.
	 */
	long userId = 0;

	/**
	 * Prefix for every upload file name (image, original, thumbnail, JSON); reset() clears it.
	 */
	String baseName = "";
	/**
	 * Used as a set of results already uploaded: onSuccess adds currentName and isNameSaved
	 * refuses a second submit of the same result.
	 */
	private LinkedHashMap<String, Boolean> savedNames = new LinkedHashMap<String, Boolean>();
	/**
	 * Holds the output path given by onResultReady; clearCurrent empties it, and checkCanSave
	 * treats null or empty as no background chosen.
	 */
	private String currentName;
	/**
	 * Built in the field initializer, so it already exists when the constructor passes it to
	 * LayoutBottomCreate.
	 */
	Handler handler =new ActivityMessageHandler(this) ;
	Context context;
	LayoutBottomCreate cosplayView;
	FragementCosplay fragment;
	/**
	 * The layout is created hidden and attached to the container at once. init() then registers
	 * this controller with CosplayDataManager, and createDirs() makes sure the working folders
	 * exist before any file is written.
	 */
	public CosplayCreateController(FragementCosplay fragment,
			Context ctx, ViewGroup container,
			ImageView background,RelativeLayout faceEditLayout) {
		context = ctx;
		this.container = container;
		this.cosplayView = new LayoutBottomCreate(context,handler,faceEditLayout,fragment);
		
		this.cosplayView.setVisibility(View.GONE);
		this.container.addView(this.cosplayView);
		this.fragment = fragment;
		init();
		createDirs();
	}
	

	final void openImageFolder() {
		// With no album loaded, a dialog shows for 2000 ms, the import button, action-bar right
		// button and centre text are re-enabled, and nothing opens.
		if (AlbumLoader.folders == null || AlbumLoader.folders.size() == 0) {
			AlbumLoader.showTimedDialog(context, R.string.select_photo_no_photo,
					2000);
			cosplayView.getImportMainImg().setEnabled(true);
			fragment.actionBarView.setRightEnabled(true);
			cosplayView.getCenterText().setEnabled(true);
			return;
		}
		Intent intent = new Intent();
		Iterator<ImageAlbum> iter = AlbumLoader.folders.iterator();
		ImageAlbum ia = null;
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> files = new ArrayList<String>();
		while (iter.hasNext()) {
			ia = iter.next();
			names.add(ia.getName() + " (" + String.valueOf(ia.getImageCount()) + ")");
			files.add("file://" + ia.getCoverPath());
		}
		intent.putStringArrayListExtra("names", names);
		intent.putStringArrayListExtra("files", files);
		intent.setClass(context, ImageFolderGridActivity.class);
		// Started through the parent fragment with request code 0, so the result goes to that
		// fragment's onActivityResult.
		fragment.parentFragment.startActivityForResult(intent, 0);
		// The same three controls are re-enabled on this path as well, so they end up active on
		// both paths.
		cosplayView.getImportMainImg().setEnabled(true);
		fragment.actionBarView.setRightEnabled(true);
		cosplayView.getCenterText().setEnabled(true);
	}
	
	/** 重置UI界面 */
	final void resetView() {
		// The blur and cancel views are added back to the layout here. Android throws
		// IllegalStateException when a view that already has a parent is added, so they must have
		// been detached first, as reset() does.
		clearPreview();
		cosplayView.refreshSelectBack();
		addBlurViews();
		addCancelViews();
		updateFaceTextEnable();
		fragment.setProgressVisible(false);
		
	}
	
	private void init() {
		// Registers this controller for result callbacks and touches the edit helper singleton so
		// it exists before the edit-mode methods use it.
		CosplayDataManager.getInstance().setResultCallback(this);
		publisher = new ThemeUploader();
		CosplayCreateEditHelper.getInstance();
	}
	private void startWorker() {
		// Each call starts a new thread; onResultReady calls this once for each successful result.
		new ImageProcessThread(this, handler).start();
	}
	/**
	 * True when any face still has a visible blur view or has been replaced (its original flag is
	 * false). The loop runs over the flag list but reads the blur list at the same index, which
	 * relies on buildFaceViews adding to both lists together.
	 */
	boolean hasModifiedFaces() {
		boolean isor = false;
		for (int i = 0; i < cosplayView.getIsOriFaceList().size(); ++i) {
			if (cosplayView.getBlurImageViewList().get(i).getVisibility() == View.VISIBLE
					|| !cosplayView.getIsOriFaceList().get(i)) {
				isor = true;
				break;
			}
		}
		return isor;
	}
	/**
	 * Same test as hasModifiedFaces, but it collects every matching index. For example, blur
	 * visibility [VISIBLE, INVISIBLE, INVISIBLE] with flags [true, true, false] gives [0, 2].
	 * saveComposite and saveFilteredLayers both use these indexes, so the image and the JSON cover
	 * the same faces.
	 */
	private List<Integer> getPendingIndexes() {
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < cosplayView.getBlurImageViewList().size(); ++i) {
			if (cosplayView.getBlurImageViewList().get(i).getVisibility() == View.VISIBLE
					|| !cosplayView.getIsOriFaceList().get(i)) {
				result.add(i);
			}
		}
		return result;
	}
	private void loadUserId() {
		// When logged in, the id is read with default 0. Otherwise the login screen opens with a
		// UserInfoListener for its result, and userId is left as it was: 0 unless an earlier call
		// set it, which makes submitCreate stop.
		if (UserSession.getInstance().isLoggedIn()) {
			userId = SettingsPrefs.getLong2(
					MyApplication.getAppContext(),
					"KEY_USER_SESSION_USER_ID", 0);
		} else {
			Intent intent = new Intent();
			intent.setClass(context,UserLoginActivity.class);
			fragment.parentFragment.startActivity(intent);
			UserLoginActivity.setResultHandler(new UserInfoListener(this));
		}
	}

	/** 添加模糊人物 */
	private void addBlurViews() {
		for (int i = 0; i < cosplayView.getBlurImageViewList().size(); ++i) {
			cosplayView.getRelativeLayout().addView(
					cosplayView.getBlurImageViewList().get(i));
		}
	}

	/** 移除模糊人物 */
	private void removeBlurViews() {
		for (int i = 0; i < cosplayView.getBlurImageViewList().size(); ++i) {
			cosplayView.getRelativeLayout().removeView(
					cosplayView.getBlurImageViewList().get(i));
		}
	}

	/** 添加取消绘制按钮 */
	private void addCancelViews() {
		for (int i = 0; i < cosplayView.getCancleImageViewList().size(); ++i) {
			cosplayView.getRelativeLayout().addView(
					cosplayView.getCancleImageViewList().get(i));
		}
	}

	/** 移除取消绘制按钮 */
	private void removeCancelViews() {
		for (int i = 0; i < cosplayView.getCancleImageViewList().size(); ++i) {
			cosplayView.getRelativeLayout().removeView(
					cosplayView.getCancleImageViewList().get(i));
		}
	}
	final void setCurrentFace(int index) {
		// The index is kept on the fragment because applyFaceImage reads it back when the replaced
		// face arrives.
		fragment.currentIndex = index;
		fragment.restartCosplay(index, index);
	}
	final void updateFaceTextEnable() {
		// A negative first index means there is no face to work on, so the face text stays
		// disabled.
		if (cosplayView.getFirstCosIndex() >= 0) {
			cosplayView.setFaceTextTextViewEnable(true);
		} else {
			cosplayView.setFaceTextTextViewEnable(false);
		}
	}

	/** 清除临时资源 */
	private void clearTempFiles() {
		FileUtils.deleteFolderContents(getTempDir());
		FileUtils.deleteFolderContents(getFaceDir());
	}

	/***
	 * 以backgroundBitmap为Bitmap 把overlays叠上去
	 * @param overlayPosList 叠加的位置 List<PointF>
	 * @param overlays List<ImageView>
	 */
	Bitmap composeFaces(Bitmap backgroundBitmap, List<PointF> overlayPosList, List<ImageView> overlays) {
		// Returns null for a missing background or an empty or null overlay list, and
		// saveComposite reports that as a failure. SRC_OVER gives ordinary alpha blending of the
		// overlays over the photo.
		return (backgroundBitmap == null || overlays == null || overlays.size() <= 0) ? null : drawOverlays(
				backgroundBitmap, overlays, overlayPosList, PorterDuff.Mode.SRC_OVER);
	}
	/***
	 * 以backgroundBitmap为Bitmap 把overlays叠上去  叠加方式为Mode
	 * @param backgroundBitmap  背景图片
	 * @param overlays 叠加获得ImageView集合
	 * @param overlayPosList 叠加的位置 List<PointF>
	 * @param mode 叠加方式
	 */
	private Bitmap drawOverlays(Bitmap backgroundBitmap, List<ImageView> overlays,
			List<PointF> overlayPosList, PorterDuff.Mode mode) {
		// The result copies the background's size and config, so overlay positions are in
		// background pixels, not screen pixels. The background bitmap itself is not drawn on.
		Bitmap resultBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(),
				backgroundBitmap.getHeight(), backgroundBitmap.getConfig());
		Paint paint = new Paint();
		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		// The transfer mode is set only after the background is drawn, so it applies to the
		// overlays alone.
		paint.setXfermode(new PorterDuffXfermode(mode));
		for (int i = 0; i < overlays.size(); ++i) {
			// overlayPosList needs at least as many entries as overlays, and each overlay must
			// hold a BitmapDrawable (as setImageBitmap gives), or the cast fails.
			PointF pointf = overlayPosList.get(i);
			canvas.drawBitmap(
					((BitmapDrawable) overlays.get(i).getDrawable()).getBitmap(),
					pointf.x, pointf.y, paint);
		}
		return resultBitmap;
	}
	private PointF computeFacePosition(int faceIndex, COSFaceParam faceParam,
			int bodyWidth, int bodyHeight, int faceWidth, int faceHeight) {
		return computeFaceOffset(faceIndex, faceParam, bodyWidth, bodyHeight,
				faceWidth, faceHeight);
	}
	private ImageView createFaceButton(PointF facePos, int faceIndex,
			int bodyWidth, int bodyHeight, int faceWidth, int faceHeight,
			int buttonWidth, int buttonHeight) {
		float scale=cosplayView.getScale();
		ImageView button = new ImageView(fragment.getActivity());
		button.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		button.setImageResource(R.drawable.btn_create_cancle_selector);
		// buildFaceViews passes the mask size as bodyWidth/bodyHeight and the blur image size as
		// faceWidth/faceHeight. Adding half their scaled difference therefore moves from the blur
		// image's left edge to the mask's, and the button then shifts left by two thirds of its
		// width. Example: x 80, scale 0.5, margin 10, blur 120, mask 80, button 30 gives 40 + 10 +
		// 10 − 30 + 10 = 40.
		float centerX = facePos.x * scale
				+ cosplayView.getMarginX() + (faceWidth - bodyWidth) * scale
				/ 2 - buttonWidth + buttonWidth / 3;
		// Vertically, the button's bottom edge lands on the mask's top edge. Both coordinates are
		// clamped at 0, so the button never starts above or left of the layout.
		float centerY = facePos.y * scale
				+ cosplayView.getMarginY() + (float)(faceHeight - bodyHeight) * scale
				/ 2  - buttonHeight;
		button.setX(Math.max(0, centerX));
		button.setY(Math.max(0, centerY));
		// The tags carry the face index and a visibility flag (1 here) for
		// FaceToggleClickListener; applyFaceImage rewrites the flag to 0 or 1.
		button.setTag(R.id.tagFaceIndex, Integer.valueOf(faceIndex));
		button.setTag(R.id.tagVisibility, Integer.valueOf(1));
		button.setOnClickListener(new FaceToggleClickListener(this));
		return button;
	}
	/** 创建单个模糊人物 */
	private ImageView createBlurView(PointF offsetPos, Bitmap blurPerson) {
		// The view is sized to the blur bitmap times the layout scale and placed at the
		// image-space offset, scaled and shifted by the layout margins. This is the same mapping
		// createFaceButton uses.
		ImageView blurView = new ImageView(fragment.getActivity());
		float scale = cosplayView.getScale();
		blurView.setLayoutParams(new RelativeLayout.LayoutParams(
				(int) (blurPerson.getWidth() * scale), (int) (blurPerson.getHeight() * scale)));
		blurView.setImageBitmap(blurPerson);
		blurView.setX(offsetPos.x * scale + cosplayView.getMarginX());
		blurView.setY(offsetPos.y * scale + cosplayView.getMarginY());
		return blurView;
	}
	/**
	 * Returns str up to, but not including, the last tag: "/a/face_3.jpg" with "_" gives
	 * "/a/face". A string without the tag gives -1 from lastIndexOf, and substring then throws.
	 */
	private String trimAfterLast(String str, String tag) {
		str.substring(0, str.lastIndexOf(tag));
		return str.substring(0, str.lastIndexOf(tag));
	}
	
	private void notifyUi(int msgId) {
		// Does nothing once the fragment or its activity is gone; otherwise the message resource
		// id is shown through a RefreshImageTask on the UI thread.
		if (fragment != null && fragment.getActivity()!= null) {
			fragment.getActivity().runOnUiThread(new RefreshImageTask(this,msgId));
		}
	}
	void setBlurVisibility(int index, int visibility) {
		cosplayView.getBlurImageViewList().get(index).setVisibility(visibility);
	}
	private boolean saveComposite(Bitmap person, String compositePath,
			List<PointF> faceCenterList, List<ImageView> blurImageViewList) {
		// Only pending faces are composited. Positions and blur views are picked by the same
		// index, so each overlay keeps its own position.
		List<Integer> indexes = getPendingIndexes();
		List<PointF> faceCenters = new ArrayList<PointF>();
		List<ImageView> blurImages = new ArrayList<ImageView>();
		for (int i = 0; i < indexes.size(); ++i) {
			int index = indexes.get(i);
			faceCenters.add(faceCenterList.get(index));
			blurImages.add(blurImageViewList.get(index));
		}

		Bitmap composite = composeFaces(person, faceCenters, blurImages);
		if (composite != null) {
			ImageUtil.saveBitmap(composite, Bitmap.CompressFormat.JPEG, compositePath,
					true);
			// Only the composite is recycled here; the caller's person bitmap stays usable.
			ImageUtil.recycleBitmap(composite);
		} else {
			return false;
		}
		return true;
	}
	void buildFaceViews(ArrayList<PointF> faceStartPosList,
			List<ImageView> blurImageViewList, List<ImageView> cancleImageViewList,List<Boolean> isOriFaceList) {
		// Fills the four lists passed in from the view. The cancel drawable is decoded only to
		// measure the button, and only for pictures with more than one face, because a single face
		// gets no button; the bitmap is recycled right after measuring.
		ArrayList<FaceData> faceData = CosplayDataManager.getInstance().getFaceDataList();
		int faceNum = faceData.size();
		int buttonWidth = 0;
		int buttonHeight = 0;
		if (faceNum > 1) {
			Bitmap cancelButtonBitmap = BitmapFactory.decodeResource(
					fragment.getActivity().getResources(), R.drawable.btn_create_cancle_1);
			if (cancelButtonBitmap != null) {
				buttonWidth = cancelButtonBitmap.getWidth();
				buttonHeight = cancelButtonBitmap.getHeight();
				ImageUtil.recycleBitmap(cancelButtonBitmap);
			}
		}

		// A face is skipped when it has no file name, no face parameters, or either bitmap fails
		// to decode. A skipped face adds nothing to any list, so list positions match face
		// positions only when no face is skipped.
		for (int i = 0; i < faceNum; ++i) {
			String imagePath = faceData.get(i).facename;
			if (imagePath != null) {
				COSFaceParam faceParam = CosplayDataManager.getInstance().getFaceParams().get(i);
				if (faceParam != null) {
					// The blurred person file sits next to the face file, with the part after its
					// last "_" replaced by "_blur.jpg". The mask is decoded only for its size.
					Bitmap person = ImageUtil.decodeFileLimited(trimAfterLast(
							imagePath, "_") + "_blur.jpg");
					Bitmap mask = ImageUtil.decodeFileLimited(faceParam
							.getFacemaskname());
					if (person != null && mask != null) {
						int faceWidth = mask.getWidth();
						int faceHeight = mask.getHeight();
						ImageUtil.recycleBitmap(mask);

						int bodyWidth = person.getWidth();
						int bodyHeight = person.getHeight();
						// Mask size goes into the body slots and person size into the face slots;
						// computeFaceOffset and createFaceButton both rely on this order.
						PointF faceCenter = computeFacePosition(i, faceParam,
								faceWidth, faceHeight, bodyWidth, bodyHeight);
						faceStartPosList.add(faceCenter);
						blurImageViewList.add(createBlurView(faceCenter, person));
						// Only multi-face pictures get cancel buttons, so the cancel list can be
						// empty while the blur list is not; applyFaceImage checks the two bounds
						// separately.
						if (faceNum > 1) {
							cancleImageViewList.add(createFaceButton(faceCenter, i, faceWidth, faceHeight, bodyWidth, bodyHeight, buttonWidth, buttonHeight));
						}
						// Every face starts as original; applyFaceImage flips the flag.
						isOriFaceList.add(true);
					} else {
						ImageUtil.recycleBitmap(person);
						ImageUtil.recycleBitmap(mask);
					}
				}
			}
		}
	}
	private PointF computeFaceOffset(int faceIndex, COSFaceParam faceParam,
			int bodyWidth, int bodyHeight, int faceWidth, int faceHeight) {
		PointF offset = new PointF();
		// Subtracts half of (faceWidth − bodyWidth). With buildFaceViews' arguments that is half
		// of (blur width − mask width), which centres the blur image on the mask. Example: left x
		// 100, mask 80, blur 120 gives 100 − 20 = 80. Integer division drops the half pixel of an
		// odd difference.
		offset.x = faceParam.getFacelocalleftx() - (faceWidth - bodyWidth) / 2;
		offset.y = faceParam.getFacelocallefty() - (faceHeight - bodyHeight) / 2;
		return offset;
	}
	/***
	 * 保存布局信息
	 */
	private boolean saveFilteredLayers(int width, int height, String jsonPath,
			String screenImageName, String bgJpegName) {
		// submitCreate passes the upload folder as jsonPath, the JSON name as screenImageName and
		// the composite image name as bgJpegName. Returns false only when there is no face data.
		CosplayLayers cosplayLayers = new CosplayLayers();
		List<Integer> indexes = getPendingIndexes();
		ArrayList<FaceData> faceData = CosplayDataManager.getInstance().getFaceDataList();
		if (faceData.size() > 0) {
			List<CosplayLayer> layers = new ArrayList<CosplayLayer>();
			for (int i = 0; i < faceData.size(); ++i) {
				// A layer is added for face i each time i appears among the pending indexes. Since
				// getPendingIndexes lists each index once, that is at most one layer per face, in
				// face order.
				for (int j = 0; j < indexes.size(); ++j) {
					if (indexes.get(j) == i) {
						COSFaceParam faceParam = CosplayDataManager.getInstance().getFaceParams().get(i);
						CosplayLayer layer = new CosplayLayer();
						// When the parameters are null, a layer with default fields is still
						// added, so the layer count keeps matching the selected faces.
						if (faceParam != null) {
							layer.setBlendMode(1);
							layer.setImgName("");
							// Eye distance and eye x are divided by the image width, and eye y by
							// its height. The eye position is the face's local left point plus the
							// eye offset inside the face. Blend mode 1, file mode 2 and zero
							// contrast and brightness are the same for every layer.
							layer.setEyeDist(faceParam.faceeyedist / width);
							layer.setEyeLeftX((faceParam
									.getFacelocalleftx() + faceParam.facelocaleyeleftx) / width);
							layer.setEyeLeftY((faceParam
									.getFacelocallefty() + faceParam.facelocaleyelefty) / height);
							layer.setEbs2mDist(faceParam
									.getEbs2mDist());
							layer.setMouthMidX(faceParam
									.getMouthMidx());
							layer.setMouthMidY(faceParam
									.getMouthMidy());
							layer.setFileMode(2);
							layer.setContrast(0);
							layer.setBright(0);
							layer.setRollAngree(faceParam.facerollangree);
						}
						layers.add(layer);
					}
				}

			}

			cosplayLayers.setLayers(layers);
			cosplayLayers.setBgName(bgJpegName);
			ModelCosplay.getInstance().saveCreateLayerFaceParams(cosplayLayers, jsonPath,
					screenImageName);
			return true;
		}
		return false;
	}
	/***
	 * 保存创建的布局
	 */
	final void saveCreateLayers(int width, int height, String jsonPath,
			String screenImageName, String bgJpegName) {
		// Builds layers the same way as saveFilteredLayers, but for every face whether pending or
		// not. With empty face data nothing is written and nothing is reported.
		CosplayLayers cosplayLayers = new CosplayLayers();
		ArrayList<FaceData> faceData = CosplayDataManager.getInstance().getFaceDataList();
		if (faceData.size() > 0) {
			List<CosplayLayer> layers = new ArrayList<CosplayLayer>();
			for (int i = 0; i < faceData.size(); ++i) {

				COSFaceParam faceParam = CosplayDataManager.getInstance().getFaceParams().get(i);
				CosplayLayer layer = new CosplayLayer();
				if (faceParam != null) {
					layer.setBlendMode(1);
					layer.setImgName("");
					layer.setEyeDist(faceParam.faceeyedist / width);
					layer.setEyeLeftX((faceParam.getFacelocalleftx() + faceParam.facelocaleyeleftx) / width);
					layer.setEyeLeftY((faceParam.getFacelocallefty() + faceParam.facelocaleyelefty) / height);
					layer.setEbs2mDist(faceParam.getEbs2mDist());
					layer.setMouthMidX(faceParam.getMouthMidx());
					layer.setMouthMidY(faceParam.getMouthMidy());
					layer.setFileMode(2);
					layer.setContrast(0);
					layer.setBright(0);
					layer.setRollAngree(faceParam.facerollangree);
				}
				layers.add(layer);
			}
			cosplayLayers.setLayers(layers);
			cosplayLayers.setBgName(bgJpegName);
			ModelCosplay.getInstance().saveCreateLayerFaceParams(cosplayLayers, jsonPath,screenImageName);
		}
	}
	private boolean isNameSaved(String name) {
		// A null name is looked up like any other key; the null test covers only the map field.
		return savedNames != null && savedNames.containsKey(name);
	}

	private boolean saveThumbnail(String bgJpegName,
			String bgJpegThumbName, int size) {
		// Decodes the source with a sample target of 128. It returns false when decoding fails,
		// and submitCreate shows that as a thumbnail error.
		Bitmap bitmap = ImageUtil.decodeFileSampled(bgJpegName, 128);
		if (bitmap != null) {
			ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG,
					bgJpegThumbName, true);
			ImageUtil.recycleBitmap(bitmap);
		} else {
			return false;
		}
		return true;
	}
	public String getJsonName() {
		return baseName + ".json";
	}
	public String getTempImageName() {
		// The temp names are fixed, so each new result in the temp folder replaces the previous
		// one.
		return "temp.jpg";
	}
	public String getTempJsonName() {
		return "temp.json";
	}
	public String getTempThumbName() {
		return "thumb.jpg";
	}
	private void startPublishWorker() {
		// Uploads the original, the composite and the JSON in that order, plus the thumbnail path,
		// with baseName as both name arguments. This controller is the callback, so the outcome
		// comes back through onResult.
		List<String> files = new ArrayList<String>();
		files.add(getOriginalPath());
		files.add(getImagePath());
		files.add(getJsonPath());
		fragment.showProgress(context.getString(R.string.create_upload_dialog_text), false);
		publisher.uploadTheme(baseName, baseName, "", getThumbPath(), files,
				this);
	}

	private void clearUploadDir() {
		FileUtils.deleteFolderContents(getUploadDir());
	}
	private void createDirs() {
		// All four folders sit under getCreateDir(); the construction call makes sure they exist
		// before any save.
		FileUtils.createDir(getCreateDir());
		FileUtils.createDir(getFaceDir());
		FileUtils.createDir(getUploadDir());
		FileUtils.createDir(getTempDir());
	}
	protected void onSuccess() {
		// Recording currentName makes a later submit or checkCanSave refuse the same result. The
		// upload folder is emptied only on success, because its files have been sent by then.
		if (currentName != null && !currentName.equals("")) {
			savedNames.put(currentName, true);
		}
		completed = true;
		fragment.setProgressVisible(false);
		clearUploadDir();
		ToastUtils.showToast(context, context.getString(R.string.create_upload_success_text));
		if (callback != null) {
			callback.onFaceSelected(1);
		}
	}
	protected void onFailed() {
		// The upload folder is left as it is, so a retry finds the original and thumbnail already
		// saved.
		fragment.setProgressVisible(false);
		ToastUtils.showToast(context, context.getString(R.string.create_upload_fail_text));
		if (callback != null) {
			callback.onFaceSelected(2);
		}
	}
	protected void onCancelled() {
		fragment.setProgressVisible(false);
		ToastUtils.showToast(context, context.getString(R.string.cos_cosplayfail));
	}
	protected void onReset() {
		fragment.setProgressVisible(false);
		updateFaceTextEnable();
	}
	protected void onAbort() {
		// Resets everything first; clearCurrent then shows the main panel with no current result.
		reset();
		clearCurrent();
		fragment.setProgressVisible(false);
		ToastUtils.showToast(context, context.getString(R.string.create_photofail_text));
	}
	/** 清理当前布局信息 */
	public void clearCurrent() {
		// An empty name makes checkCanSave report that no background is chosen.
		currentName = "";
		cosplayView.showMainPanel();
	}
	/** 显示编辑界面 */
	public void enterEditMode() {
		fragment.actionBarView.hideHintText();
		fragment.actionBarView.hideHintText();
		cosplayView.showContentPanel();
		CosplayCreateEditHelper.getInstance().showFaceEditor();
	}
	/** 接触图层操作 */
	public void exitEditMode() {
		// Restores touch handling on both the edit helper and the layout; enterFaceMode removes it
		// from the same two.
		CosplayCreateEditHelper.getInstance().registerTouchListener();
		cosplayView.registerTouchListener();
	}
	/** 防止图层被随意操作 */
	public void enterFaceMode() {
		CosplayCreateEditHelper.getInstance().unregisterTouchListener();
		cosplayView.unregisterTouchListener();
	}
	/** 取消照片的操作 */
	public void beginCreate() {
		// Only when the layout is showing does it switch to edit mode with layer touch turned off;
		// reset() runs in every case.
		if (this.getViewState() == View.VISIBLE) {
			enterEditMode();
			enterFaceMode();
		}
		reset();
	}
	public int getViewState() {
		return cosplayView.getVisibility();
	}
	public boolean isBusy() {
		return busy;
	}
	public boolean isCompleted() {
		return completed;
	}

	/** Leaves the group-photo panel: the editor's picture area shows again and the panel hides. */
	public void hidePanel() {
		cosplayView.showContentPanel();
	}

	/** 恢复照片原本状态 */
	public void clearPreview() {
		cosplayView.showCancelPanel();
	}

	/**
	 * 完成并提交
	 */
	public boolean submitCreate(OnFaceSelectedListener callback) {

		// Cheap local checks come first, then network and login. Each failure shows a message (or
		// the login screen) and returns false before any file is written.
		if (!hasModifiedFaces()) {
			ToastUtils.showToastRes(context, R.string.create_save_fail_for_no_create);
			return false;
		}
		if (isNameSaved(currentName)) {
			ToastUtils.showToastRes(fragment.getActivity(), R.string.is_uplocalphoto_info);
			return false;
		}
		if (!SystemStateUtils.isNetworkAvailable(fragment.getActivity())) {
			ToastUtils.showToastRes(fragment.getActivity(), R.string.network_error);
			return false;
		}
		loadUserId();
		if (userId == 0) {
			return false;
		}

		// The source picture is the temp thumb file; without it nothing is saved.
		Bitmap resultBitmap = loadResultBitmap();

		if (resultBitmap == null) {
			return false;
		}

		String originalPath = getOriginalPath();
		// The original and the thumbnail are written only when missing, so a repeat submit after a
		// failed upload reuses them. The thumbnail is made from the saved original, not from the
		// bitmap in memory.
		if (!FileUtils.fileExists(originalPath)) {
			ImageUtil.saveBitmap(resultBitmap, Bitmap.CompressFormat.JPEG,
					originalPath, true);
		}

		String thumbPath = getThumbPath();
		if (!FileUtils.fileExists(thumbPath)) {
			if (!saveThumbnail(originalPath, thumbPath, 128)) {
				ToastUtils.showToastRes(context, R.string.create_save_fail_for_thumb);
				return false;
			}
		}

		if (!saveComposite(resultBitmap, getImagePath(),
				cosplayView.getBlurStartPosList(), cosplayView.getBlurImageViewList())) {
			ToastUtils.showToastRes(context, R.string.create_save_fail_for_bg);
			return false;
		}
		// Layer coordinates are normalised by the size of the same bitmap that the composite was
		// drawn on.
		if (!saveFilteredLayers(resultBitmap.getWidth(),
				resultBitmap.getHeight(), getUploadDir(), getJsonName(),
				getImageName())) {
			ToastUtils.showToastRes(context, R.string.create_save_fail_for_json);
			return false;
		}
		ImageUtil.recycleBitmap(resultBitmap);

		if (userId != 0) {
			// The callback is stored only when an upload actually starts, so onSuccess and
			// onFailed report to the caller of the latest submit.
			this.callback = callback;
			startPublishWorker();
			return true;
		}
		return false;
	}

	public Bitmap loadResultBitmap() {
		// Returns null when the temp thumb file is missing or fails to decode.
		Bitmap resultBitmap = null;
		String imagePath = getTempThumbPath();
		File file = new File(imagePath);
		if (file.exists()) {
			resultBitmap = ImageUtil.decodeFileLimited(imagePath);
		}
		return resultBitmap;
	}
	public void refreshCosplayView() {
		cosplayView.refreshSelectBack();
	}
	// getter methods
	public String getTempDir() {
		return getCreateDir() + File.separator + "CREATETEMP";
	}
	public String getUploadDir() {
		return getCreateDir() + File.separator + "CREATEUPLOAD";
	}
	public String getFaceDir() {
		return getCreateDir() + File.separator + "CREATEFACE";
	}
	public String getCreateDir() {
		// The root of all four working folders, under the configured storage root.
		return AppConfig.storageRoot + File.separator
				+ "NDCosplay" + File.separator + "CREATE";
	}
	public String getImageName() {
		return baseName + ".jpg";
	}
	public String getOriginalName() {
		return baseName + "_original.jpg";
	}
	public String getThumbName() {
		return baseName + "_thumb.jpg";
	}
	

	public String getImagePath() {
		return getUploadDir() + File.separator + getImageName();
	}
	public String getOriginalPath() {
		return getUploadDir() + File.separator + getOriginalName();
	}

	public String getThumbPath() {
		return getUploadDir() + File.separator + getThumbName();
	}
	public String getJsonPath() {
		return getUploadDir() + File.separator + getJsonName();
	}
	public String getTempJsonPath() {
		return getTempDir() + File.separator + getTempJsonName();
	}

	public String getTempImagePath() {
		return getTempDir() + File.separator + getTempImageName();
	}
	public String getTempThumbPath() {
		return getTempDir() + File.separator + getTempThumbName();
	}
	/***
	 * 使用关键脸的图像对自选脸进行替换
	 * @param bm
	 * @param response
	 */
	public void applyFaceImage( Bitmap bm,int response) {
		// Acts only when the fragment's current index is set and inside the blur list. Afterwards
		// the index goes back to −1, so a second result without a new face selection is ignored.
		int index =FragementCosplay.getInstance().currentIndex; 
		if(index!=-1&&index<cosplayView.getBlurImageViewList().size()){
			if(index<cosplayView.getCancleImageViewList().size()){
				// Response 1 means the face was replaced: cancel tag 0, original flag false, blur
				// hidden. Any other response restores tag 1, flag true and a visible blur. The
				// image resource is the same selector in both cases.
				if(response==1){
					cosplayView.getCancleImageViewList().get(index).setImageResource(R.drawable.btn_create_cancle_selector);
					cosplayView.getCancleImageViewList().get(index).setTag(R.id.tagVisibility, 0);
				}else{
					cosplayView.getCancleImageViewList().get(index).setImageResource(R.drawable.btn_create_cancle_selector);
					cosplayView.getCancleImageViewList().get(index).setTag(R.id.tagVisibility, 1);
				}
			}
			if(response==1){
				cosplayView.getIsOriFaceList().set(index, false);
				cosplayView.getBlurImageViewList().get(index).setVisibility(View.INVISIBLE);
			}else{
				cosplayView.getIsOriFaceList().set(index, true);
				cosplayView.getBlurImageViewList().get(index).setVisibility(View.VISIBLE);
			}
			// The view is cleared and then given the new picture.
			cosplayView.getSelectBackView().setImageBitmap(null);
			cosplayView.getSelectBackView().setImageBitmap(bm);
			updateFaceTextEnable();
			FragementCosplay.getInstance().currentIndex=-1;
		}
	}
	
	@Override
	public void onStateChanged(boolean done) {
		// Converts the callback into message code 4 when done or 6 otherwise, leaving the reaction
		// to the handler's thread.
		if (done) {
			Message msg = Message.obtain();
			msg.what = 4;
			handler.sendMessage(msg);
		} else {
			Message msg = Message.obtain();
			msg.what = 6;
			handler.sendMessage(msg);
		}
	}
	@Override
	public void onResult(boolean succeed, JsonObject result) {
		// Posts code 7 on success and 8 on failure; the result JSON is not passed on.
		if (succeed) {
			Message msg = Message.obtain();
			msg.what = 7;
			handler.sendMessage(msg);
		} else {
			Message msg = Message.obtain();
			msg.what = 8;
			handler.sendMessage(msg);
		}
	}
	@Override
	public void onResultReady(boolean succeed, String outputPath) {
		// On success the output path becomes currentName, which keys the save checks, and a worker
		// thread starts. On failure code 5 is posted instead.
		if (succeed) {
			currentName = outputPath;
			startWorker();
		} else {
			Message msg = Message.obtain();
			msg.what = 5;
			handler.sendMessage(msg);
		}
	}
	public void resetUi() {
		// Puts the fragment's bars, tools and action bar back to their plain state and shows the
		// "produce" hint text.
		fragment.getListHelper().hideBar();
		fragment.getToolbarHelper().restoreLayout();
		fragment.getBgTurnHelperOrNull().hideBottomBar();
		fragment.actionBarView.setBackButtonVisible(false);
		fragment.hideLoading();
		fragment.actionBarView.updateEditButton();
		fragment.actionBarView.setToolsVisible(true);
		fragment.actionBarView.hideAction();
		fragment.actionBarView.hideHintText();
		fragment.getCosplayActionHelper().reset();
		fragment.actionBarView.enableAllButtons();
		fragment.toolbarLayout.setVisibility(View.GONE);
		fragment.actionBarView.setPreviewVisible(false);
		fragment.actionBarView.backButton.setVisibility(View.VISIBLE);
		String str=fragment.getResources().getString(R.string.cos_bottom_produce);
		fragment.actionBarView.setHintText(str);
	}
	public void reset() {
		busy = false;
		completed = false;

		// The shared create bitmap is recycled before its reference is cleared, and the background
		// view is blanked so it no longer draws that bitmap.
		ImageUtil.recycleBitmap(CosplayDataManager.getInstance().getCreateBitmap());
		CosplayDataManager.getInstance().setCreateBitmap((Bitmap) null);
		cosplayView.getSelectBackView().setImageBitmap(null);
		cosplayView.hideCancelLayout();
		baseName = "";
		FragementCosplay.getInstance().currentIndex =-1;
		clearTempFiles();
		clearUploadDir();
		// Face data and parameters are cleared together, so buildFaceViews never reads parameters
		// left over from an earlier picture.
		CosplayDataManager.getInstance().getFaceDataList().clear();
		CosplayDataManager.getInstance().getFaceParams().clear();
		// Views are removed from the layout before clearLists, because removal walks those lists;
		// clearing first would leave the views attached.
		removeBlurViews();
		removeCancelViews();
		cosplayView.clearLists();
		cosplayView.hideHintImage();
		cosplayView.setmHintImageView(null);
	}
	public boolean canCreate() {
		return true;
	}
	public LayoutBottomCreate getCosplayView() {
		return cosplayView;
	}
	public boolean checkCanSave() {
		boolean result=false;
		// Uses the same checks as the start of submitCreate and also requires a current result.
		// Messages go through notifyUi onto the UI thread. Returns true only when every check
		// passes.
		if(currentName==null||currentName.isEmpty()){
			notifyUi(R.string.create_save_fail_for_no_select_bg);
			return result;
		}
		if (!hasModifiedFaces()) {
			notifyUi(R.string.create_save_fail_for_no_create1);
			return result;
		}
		if (isNameSaved(currentName)) {
			notifyUi(R.string.create_save_fail_for_exist);
			return result;
		}
		return true;
	}

}
