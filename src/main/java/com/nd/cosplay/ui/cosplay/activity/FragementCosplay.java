/*
 * Runs the cosplay editing screen. It inflates the layout and binds its views, then builds a set
 * of controllers that each own one panel: the theme bar, the bottom face picker, the side panels
 * and the action bar buttons. It switches between the "bg", "mz", "cz", "zbcz" and "local" modules
 * by changing which panels are visible. One static instance is shared, and many controllers are
 * handed that instance. Cosplay work starts only after taking the lock in CosplayDataManager
 * (isLocked and setLock2) and runs on new threads. Results come back through applyTheme,
 * onItemChosen and onReset while a WaitDialog shows progress. EventCenter events, registered in
 * onCreate and unregistered in onDestroy, keep the theme bar in step with the item and theme codes
 * held by ModelCosplay.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.uiviewport.UIImageView;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.CacheCleaner;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.widget.NumTextView;
import com.nd.cosplay.dao.CategoryDao;
import com.nd.cosplay.dao.DatabaseOpenHelper;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.common.MultiGestureDetector;
import com.nd.cosplay.ui.common.OuterCircleMaskView;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.jsondata.Topic;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFile;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.cosplay.model.ModelCosplaySetting;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.ui.goods.GoodsListActivity;
import com.nd.cosplay.ui.localworks.home.LocalCosWorksFragment;
import com.nd.cosplay.ui.social.common.CategoryUpdateChecker;
import com.nd.cosplay.ui.social.common.UpdateCallback;
import com.nd.cosplay.ui.social.facetopic.FaceTopicManagerActivity;
import com.nd.cosplay.ui.topic.TopicCategoryManagerActivity;
import com.nd.cosplay.ui.wizard.WizardState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Parcelable is implemented only so the shared instance can go into the saved-state Bundle.
 * writeToParcel writes nothing, and CREATOR returns a new, empty fragment.
 */
public class FragementCosplay extends BaseFragment implements Parcelable, View.OnTouchListener, EventListener,
		ThemeSelectListener, UpdateCallback {
	/**
	 * Set to this fragment in bindViews.
	 */
	public Fragment parentFragment;
	static final String LOG_TAG = FragementCosplay.class.getSimpleName();
	/**
	 * Several field names here do not match their types, so the getters are the reliable way in:
	 * getThemeController returns this ArtWorkSaver.
	 */
	private ArtWorkSaver themeController;
	/**
	 * Returned by getBgTurnHelper. The bgTurnHelper field further down is a different type and is
	 * returned by getBgTurnHelperOrNull.
	 */
	BackgroundPreview cameraHelper;
	WizardClickHandler turnHelper;
	private TopicDeleter faceHelper;
	private ImageView backgroundImageView;
	private GestureDetector gestureDetector;
	/**
	 * Holds the image that showThemeOriginal replaced. applyPendingImage puts it back and then
	 * clears it.
	 */
	private Drawable savedDrawable;
	public ImageView previewImageView;
	private MultiGestureDetector customGesturesHandler;
	/**
	 * Face slot used by the next photo cosplay. startCosplayByPhoto and startCosplayByBitmap run
	 * only while it is 0 or more and set it to -1 afterwards, so callers set it back to 0 before
	 * starting again.
	 */
	public int currentIndex = 0;
	private String currentPhotoPath = null;
	/**
	 * Written only through setTouchPosition, which setOutBitmapSize also calls with the result
	 * width and height.
	 */
	private float touchX = 0f;
	private float touchY = 0f;
	private Point touchPoint = new Point(0, 0);
	private ViewportCallback viewportCallback;
	private LocalCosWorksFragment localWorksFragment;
	/**
	 * Created lazily by showProgress, then dismissed and set to null by setProgressVisible(false)
	 * and bindViews.
	 */
	WaitDialog progressDialog = null;
	/**
	 * Shared fragment instance. getInstance creates it, and onCreateView replaces it with the
	 * fragment the framework recreated.
	 */
	private static FragementCosplay instance;
	/**
	 * Set by setDisplayMode. The value 4 hides the left toolbar in bindViews, lets Back through in
	 * the cz module, and clears the background in showCzMode.
	 */
	private int displayMode = 0;
	long topicId = 1L;

	/**
	 * @return customGesturesHandler
	 */
	public MultiGestureDetector getCustomGesturesHandler() {
		return customGesturesHandler;
	}

	public void setCustomGesturesHandler(MultiGestureDetector handler) {
		customGesturesHandler = handler;
	}

	/**
	 * @return touchX
	 */
	public float getTouchX() {
		return touchX;
	}

	/**
	 * @return touchY
	 */
	public float getTouchY() {
		return touchY;
	}

	/**
	 * Set just before startCosplayDownload and restartCosplay start their worker tasks. Those
	 * tasks are built with only this fragment, so these fields are what the fragment holds for
	 * them.
	 */
	int pendingFaceIndex, pendingFaceParam;
	/**
	 * Set through setPendingAction or setPushMsgType. onResume opens the topic category manager
	 * when the value is 2, then resets it to 0.
	 */
	private int pendingAction = 0;
	public CosplayCreateController cosplayActionHelper;
	private FacePickerController faceViewHelper = null;
	CosplayDataManager cosplayManager;
	public CosplayButtonsController actionBarView;
	BottomMenuController toolbarHelper = null;
	public CosplayMenuController pageController;
	CosplayThemeBar listHelper = null;
	/**
	 * Returned by getCosplayActionHelper. The cosplayActionHelper field, a
	 * CosplayCreateController, is returned by getActionHelper.
	 */
	private CosplayBottomController bgHelper = null;
	public Model_BGTheme currentTheme;
	public CosplayHistoryHelper shareHelper;
	FaceAdjustHelper photoHelper = null;
	GestureHelper kindHelper;
	public UiLayerHelper touchHelper;
	FaceCosplayController imageLoader = null;
	/**
	 * The right panel controller, returned by getBgEffectHelper.
	 */
	private RightPanelController loadingHelper = null;
	private MicroAdjustmentController coverHelper = null;

	/**
	 * Read through isCapturing. onActivityResult resets cosplayActionHelper only while this is
	 * false.
	 */
	private boolean isLoading = false;
	private boolean isScrolling = false;
	public boolean isReady = false;
	public boolean isFinished = false;

	BeautyBackgroundController bgTurnHelper = null;
	private Animation fadeAnimation = null;
	/**
	 * The value 1001 is the background mode tested by isBgModule. With 1002, resetViews switches
	 * the action bar to its secondary layout with tools enabled. setActionBarShowMode saves the
	 * value to preferences, and onCreateView reads it back.
	 */
	private int actionBarShowMode = 1001;
	private boolean isSwitching = false;
	/**
	 * Package-visible and not created in this class; every use here checks it for null first.
	 */
	ImageZoomHelper zoomHelper = null;
	public RelativeLayout topRelativeLayout;
	public LinearLayout leftLinearLayout;
	public UIImageView backgroundView;
	public OuterCircleMaskView maskView;
	public RelativeLayout middleContainer;
	public LinearLayout sideLinearLayout;
	public LinearLayout toolbarLayout;
	public LinearLayout bottomLinearLayout;
	public LinearLayout emptyHintLayout;
	public FrameLayout localContainer;

	/**
	 * Double-checked locking makes sure only one fragment is created, even if several threads call
	 * this at once.
	 */
	public static FragementCosplay getInstance() {
		if (instance == null) {
			synchronized (FragementCosplay.class) {
				if (instance == null) {
					instance = new FragementCosplay();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null until getInstance has run or onCreateView has taken over a recreated fragment.
	 */
	public static FragementCosplay getInstanceOrNull() {
		return instance;
	}

	/**
	 * Both onItemChosen and onReset send message 0x458 to this handler.
	 */
	private Handler mainHandler = new CosplayHandler2(this);
	Handler gestureHandler = new ToastHandler2(this);
	/**
	 * Fed every touch on backgroundView by onTouch, through gestureDetector.
	 */
	private GestureDetector.OnGestureListener gestureListener = new CosplayGestureListener(this);
	public RelativeLayout topToolBarLayout;

	/**
	 * @return actionBarShowMode
	 */
	public int getActionBarShowMode() {
		return actionBarShowMode;
	}

	/**
	 * Depends only on the action bar mode, with 1001 as the default. This is separate from
	 * shareHelper.isBgModule, which follows the current module name.
	 */
	public boolean isBgModule() {
		return 1001 == getActionBarShowMode();
	}

	public boolean isSwitchingModule() {
		return isSwitching;
	}

	/**
	 * Shows the centre "original" button only when the theme's original file exists on disk. The
	 * path is AppConfig2.RESOURCE_PATH followed by the file's relative path. In every other case
	 * the button is hidden. Does nothing until the right panel controller exists.
	 */
	void showThemeTexture(Model_BGTheme theme) {
		if (getBgEffectHelper() == null || theme == null) {
			return;
		}
		boolean hasOriginalFile = false;
		String originalFilePath = "";
		if (theme != null && theme.getOriginalFile() != null) {
			originalFilePath = AppConfig2.RESOURCE_PATH + theme.getOriginalFile().getFilePath();
			hasOriginalFile = new File(originalFilePath).exists();
		}
		if (hasOriginalFile) {
			// Touching this button goes to themeTouchListener, so the file path and theme code are
			// handed to the menu controller together with it.
			pageController.showCenterButton(themeTouchListener, originalFilePath, theme.getCode());
		} else {
			pageController.hideCenterButton();
		}
	}

	private void setTouchX(float value) {
		touchX = value;
	}

	private void setTouchY(float value) {
		touchY = value;
	}

	/**
	 * Maps a face tag index to a bubble hint. Indexes 1 to 4 are drag hints for top, bottom, left
	 * and right. 5 is change face, 6 zoom, 7 split face, 8 split arms and 9 split legs. Any other
	 * index gives the general face hint. Needs an attached activity.
	 */
	String getHintText(FaceInfoTag faceInfo) {
		String hintText = "";
		switch (faceInfo.getIndex()) {
			case 1:
			case 2:
			case 3:
			case 4:
				if (faceInfo.getIndex() == 1) {
					hintText = getActivity().getString(R.string.cosplay_bubble_dragtofulltype_top);
				} else if (faceInfo.getIndex() == 2) {
					hintText = getActivity().getString(R.string.cosplay_bubble_dragtofulltype_bottom);
				} else if (faceInfo.getIndex() == 3) {
					hintText = getActivity().getString(R.string.cosplay_bubble_dragtofulltype_left);
				} else if (faceInfo.getIndex() == 4) {
					hintText = getActivity().getString(R.string.cosplay_bubble_dragtofulltype_right);
				}
				break;
			case 5:
				hintText = getActivity().getString(R.string.cosplay_bubble_changeface);
				break;
			case 6:
				hintText = getActivity().getString(R.string.cosplay_bubble_zoomface);
				break;
			case 7:
				hintText = getActivity().getString(R.string.cosplay_bubble_splitface);
				break;
			case 8:
				hintText = getActivity().getString(R.string.cosplay_bubble_splitarms);
				break;
			case 9:
				hintText = getActivity().getString(R.string.cosplay_bubble_splitlegs);
				break;
			default:
				hintText = getActivity().getString(R.string.cosplay_hint_face);
				break;
		}
		return hintText;
	}

	void showProgress(String msg, boolean showbackpressed) {
		// read once: the cosplay threads drop the dialog (setProgressVisible(false)) while this runs
		WaitDialog progressDialog = this.progressDialog;
		// When no dialog exists and the fragment is detached, nothing is shown.
		if (progressDialog == null) {
			if (getActivity() == null) {
				return;
			}
			progressDialog = this.progressDialog = WaitDialog.create(getActivity());
		}
		// Cancelable state and message are updated on every call, so a dialog that is already
		// showing just changes its text.
		progressDialog.setCancelable(showbackpressed);
		progressDialog.setMessage(msg);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Binds the views and creates the controllers that need only views. initHelpers, reached
	 * through refreshCosplay, builds the rest. pageController and shareHelper receive the static
	 * instance rather than this. The two are the same object whenever the fragment came from
	 * getInstance or was restored in onCreateView.
	 */
	private void bindViews(View view) {
		parentFragment = this;
		// Drops any dialog reference kept from an earlier view, so showProgress creates a new one
		// for this activity.
		progressDialog = null;
		topToolBarLayout = (RelativeLayout) view.findViewById(R.id.topToolBar_layout);
		topRelativeLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
		maskView = (OuterCircleMaskView) view.findViewById(R.id.background_overlay);
		backgroundImageView = (ImageView) view.findViewById(R.id.background);
		leftLinearLayout = (LinearLayout) view.findViewById(R.id.effect_root_layout);
		middleContainer = (RelativeLayout) view.findViewById(R.id.middle_container);
		sideLinearLayout = (LinearLayout) view.findViewById(R.id.side_toolbar_container);
		toolbarLayout = (LinearLayout) view.findViewById(R.id.left_toolbar_container);
		bottomLinearLayout = (LinearLayout) view.findViewById(R.id.bottom_toolbar_container);
		emptyHintLayout = (LinearLayout) view.findViewById(R.id.empty_container);
		TextView tvEmptyHint = (TextView) emptyHintLayout.findViewById(R.id.sorry_text);
		tvEmptyHint.setText(R.string.cos_no_card_hint_click_add);
		localContainer = (FrameLayout) view.findViewById(R.id.list_container);
		backgroundView = (UIImageView) view.findViewById(R.id.view_image);
		// Touches on the cosplay image go to onTouch, which passes them to gestureDetector.
		backgroundView.setOnTouchListener(this);
		// Runs once the root layout has been laid out, when view sizes are known.
		topRelativeLayout.post(new FitPreviewTask(this));
		previewImageView = (ImageView) view.findViewById(R.id.image_preview);
		setToolbarHelper(new BottomMenuController(getActivity(), toolbarLayout));
		// Calls the private int overload: display mode 4 hides the left toolbar, and any other
		// mode shows it.
		setToolbarVisible(displayMode);
		cosplayManager = new CosplayDataManager(this);
		cosplayManager.setListener(this);
		kindHelper = new GestureHelper(this);
		pageController = new CosplayMenuController(view, instance);
		setBgEffectHelper(new RightPanelController(getActivity(), leftLinearLayout));
		touchHelper = new UiLayerHelper();
		shareHelper = new CosplayHistoryHelper(instance);
		// Deferred by 50 ms after the views are bound.
		view.postDelayed(new DeferredRefreshTask(this), 50L);
	}

	private void setCosplayActionHelper(CosplayBottomController helper) {
		bgHelper = helper;
	}

	private void setBgTurnHelper(BeautyBackgroundController helper) {
		bgTurnHelper = helper;
	}

	private void setThemeController(ArtWorkSaver helper) {
		themeController = helper;
	}

	private void setToolbarHelper(BottomMenuController helper) {
		toolbarHelper = helper;
	}

	private void setBgEffectHelper(RightPanelController helper) {
		loadingHelper = helper;
	}

	private void setFaceViewHelper(FacePickerController helper) {
		faceViewHelper = helper;
	}

	/**
	 * Creates the second set of controllers only while the view exists and the shared instance is
	 * attached. It then asks the host to start any pending download, which assumes the host
	 * activity is a CosplayActivity.
	 */
	final void refreshCosplay() {
		if (getView() != null && getInstanceOrNull() != null && getInstanceOrNull().getActivity() != null) {
			initHelpers();
		}
		if (getInstanceOrNull() != null && getInstanceOrNull().getActivity() != null) {
			((CosplayActivity) getInstanceOrNull().getActivity()).startPendingDownload();
		}
	}

	/**
	 * Order matters here. The old face picker layout is removed before a new picker is made.
	 * photoHelper comes from the bottom controller's sub-controller, so it must follow
	 * setCosplayActionHelper. touchHelper is bound to the views last. Wizard states 4 or 8192
	 * refresh the zoom gestures.
	 */
	private void initHelpers() {
		cameraHelper = new BackgroundPreview(this, backgroundImageView);
		turnHelper = new WizardClickHandler(this);
		faceHelper = new TopicDeleter(this);
		removeFaceView();
		setFaceViewHelper(new FacePickerController(getActivity(), this, bottomLinearLayout));
		bottomLinearLayout.setVisibility(View.GONE);
		listHelper = new CosplayThemeBar(this, getActivity(), sideLinearLayout);
		setCosplayActionHelper(new CosplayBottomController(this, getActivity(), sideLinearLayout, sideLinearLayout));
		photoHelper = getCosplayActionHelper().subController.getThemesHelper();
		imageLoader = new FaceCosplayController(this, mainHandler);
		coverHelper = new MicroAdjustmentController(this);
		cosplayActionHelper = new CosplayCreateController(this, getActivity(), sideLinearLayout, backgroundView,
				topRelativeLayout);
		setThemeController(new ArtWorkSaver());
		setBgTurnHelper(new BeautyBackgroundController(this, getActivity(), sideLinearLayout, sideLinearLayout));
		viewportCallback = new CosplayFaceEventCallback(this);

		if (WizardState.hasState(getActivity(), 4) || WizardState.hasState(getActivity(), 8192)) {
			updateEffect();
		}
		touchHelper.setupViews(backgroundView, backgroundImageView);
		Log.d(LOG_TAG, "TurnHelper create");
	}

	/**
	 * Selects a kind and theme and applies it. When the current kind is unknown to the theme bar,
	 * or either code is empty, it resolves a kind and takes that kind's first theme. For example,
	 * with a known kind and an empty theme code, the first theme of that kind becomes current.
	 * Returns false and shows a toast when no kind resolves or the kind has no themes.
	 */
	private boolean prepareCurrentTheme() {
		resetViews();
		pageController.initMenu();
		String kind = ModelCosplay.getInstance().getCurItemCode();
		String theme = ModelCosplay.getInstance().getCurThemeCode();
		if (!listHelper.hasKind(kind) || kind.isEmpty() || theme.isEmpty()) {
			kind = listHelper.resolveKindCode(kind);
			if (kind.isEmpty()) {
				ToastUtils.showToast(getActivity(), R.string.cos_no_card_hint_click_add);
				return false;
			}
			long kindid = ModelCosplay.getInstance().getCosplayThemeProvider().getKindIdByCode(kind);
			ArrayList<Model_BGTheme> items = ModelCosplay.getInstance().getCosplayThemeProvider()
					.getThemeItems(kindid);
			if (items == null || items.size() <= 0) {
				ToastUtils.showToast(getActivity(), R.string.cos_no_card_hint_click_add);
				return false;
			}
			theme = items.get(0).getCode();
			ModelCosplay.getInstance().setCurItemCode(kind);
			ModelCosplay.getInstance().setCurThemeCode(theme);
		}
		listHelper.checkKindByCode(kind);
		listHelper.showBar(true);
		Model_BGTheme item = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(kind, theme);
		// Applies the theme through the CosplayDataManager singleton, which fires the applyTheme
		// callback below.
		CosplayDataManager.getInstance().applyTheme(item);
		return true;
	}

	/**
	 * Releases the cosplay lock, makes "bg" the current module, checks the first toolbar item, and
	 * refreshes all button states. Later calls use actionBarView, so setupActionBar must already
	 * have run.
	 */
	private void resetViews() {
		CosplayDataManager.getInstance().setLock2(false);
		shareHelper.setCurrentModule("bg");
		getToolbarHelper().checkMenuItem(R.id.radiobutton_first);
		listHelper.themeContainer.setVisibility(View.VISIBLE);
		getBgEffectHelper().show();
		actionBarView.disableAllButtons();
		actionBarView.updateSaveButton();
		actionBarView.updateEditButton();
		toolbarHelper.updateButtonsState();
		if (getActionBarShowMode() == 1002) {
			actionBarView.switchToSecondary();
			actionBarView.setToolEnabled(true);
		} else {
			actionBarView.switchToPrimary();
			actionBarView.setToolEnabled(false);
		}
		refreshBackground();
	}

	/**
	 * Undoes showThemeOriginal by putting the saved image back. Because the saved image is cleared
	 * afterwards, a second call does nothing.
	 */
	final void applyPendingImage() {
		if (backgroundView != null && savedDrawable != null) {
			if (shareHelper.isMzModule()) {
				bgHelper.hideBottomBar(false);
			}
			setCurrentTheme(currentTheme);
			backgroundView.setImageDrawable(savedDrawable);
			savedDrawable = null;
			if (!isPhotoLoaded() && !shareHelper.isMzModule()) {
				cameraHelper.show();
			}
			pageController.hideTips();
		}
	}

	/**
	 * Return path for Back. It restores the action bar, clears the sub-panel flag and lock,
	 * re-enters the bg module, and resets the create and decoration controllers. Decoration
	 * selection is cleared only outside the mz module.
	 */
	private void resetCosplay() {
		actionBarView.restoreState();
		setupActionBar(false);
		getCosplayActionHelper().setSubPanelFlag(false);
		CosplayDataManager.getInstance().setLock2(false);
		showBgMode();
		actionBarView.updateEditButton();
		getActionHelper().reset();
		if (!shareHelper.isMzModule()) {
			getBgTurnHelperOrNull().clearDecorationSelection();
		}
		resetViews();
		bgTurnHelper.resetAll();
		refreshBackground();
	}

	/**
	 * Hides the page menu only when an image is shown and the theme bar's visibility is 0, which
	 * is View.VISIBLE.
	 */
	final void refreshBackground() {
		if (pageController != null && backgroundView.getDrawable() != null) {
			if (getListHelper().getBarVisibility() == 0) {
				pageController.hideMenu();
			}
		}
	}

	/**
	 * Detaches the old picker layout without asking for a new layout, then drops the controller.
	 * getShareHelper then creates a fresh one.
	 */
	private void removeFaceView() {
		if (faceViewHelper != null && bottomLinearLayout != null) {
			if (faceViewHelper.getCameraLayout() != null) {
				bottomLinearLayout.removeViewInLayout(faceViewHelper.getCameraLayout());
			}
			if (faceViewHelper != null) {
				faceViewHelper = null;
			}
		}
	}

	public void setToolbarVisible(boolean visible) {
		toolbarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Private overload used by bindViews: display mode 4 hides the toolbar, and any other mode
	 * shows it.
	 */
	private void setToolbarVisible(int displayMode) {
		if (displayMode == 4) {
			toolbarLayout.setVisibility(View.GONE);
		} else {
			toolbarLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Decodes the theme's original file and shows it in place of the result while the centre
	 * button is held. Before the swap it hides floating widgets and saves the current image for
	 * applyPendingImage. If the file is missing or cannot be decoded, nothing changes, and IO
	 * errors are only logged.
	 */
	void showThemeOriginal(String filePath) {
		if (backgroundView != null) {
			File file = new File(filePath);
			if (file.exists()) {
				try {
					FileInputStream stream = new FileInputStream(file);
					Bitmap bitmap = BitmapFactory.decodeStream(stream);
					if (bitmap != null) {
						imageLoader.hideVisibleWidgets();
						if (!isPhotoLoaded()) {
							cameraHelper.hide();
						}
						savedDrawable = backgroundView.getDrawable();
						backgroundView.setImageBitmap(bitmap);
						pageController.showTips();
					}
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					Log.e(LOG_TAG, "showThemeOriginal--Exception:" + e);
				}
			}
		}
	}

	/**
	 * Returns 0 until bindViews has created cosplayManager. After that it returns the face count
	 * in use from ModelCosplay.
	 */
	public int getFaceNum() {
		int faceNum = 0;
		if (cosplayManager != null) {
			faceNum = ModelCosplay.getInstance().getCurUseFaceNum();
		}
		return faceNum;
	}

	public ImageZoomHelper getEffectHelper() {
		return zoomHelper;
	}

	/**
	 * Callback for the CategoryUpdateChecker that onActivityResult creates. It turns the "new"
	 * marker on the theme bar count on or off and redraws it.
	 */
	@Override
	public void onCheckResult(boolean isShowNew) {
		NumTextView newTagView = null;
		if (listHelper != null && listHelper.getBottomLayout() != null) {
			newTagView = listHelper.getBottomLayout().countText;
		}
		if (newTagView != null) {
			newTagView.setIsShowNew(isShowNew);
			newTagView.invalidate();
		}
	}

	/**
	 * Stores the chosen theme, posts the success work to the UI thread through backgroundView, and
	 * records the last cosplay time on a new thread.
	 */
	@Override
	public void onThemeChosen(boolean needToPay, Model_BGTheme theme) {
		currentTheme = theme;

		backgroundView.post(new ThemeSuccessTask(this, theme));
		new Thread(new UpdateLastCosTimeTask(this, theme)).start();
	}

	public void startCacheClean(boolean reloadAll, String clearCurrent) {
		CacheCleaner.startClean(new DeleteTopicCallback(this, reloadAll, clearCurrent));
	}

	/**
	 * Called by CosplayDataManager once a result bitmap is ready. Returns true only when the save
	 * task has been queued on the UI thread. In every other case it releases the lock itself and
	 * returns false: no shared instance, no output bitmap, or no activity.
	 */
	@Override
	public boolean applyTheme(CosplayDataManager manager, Model_Kind kind, Model_BGTheme theme,
			boolean needToPay, boolean needToConfirm) {
		if (getInstanceOrNull() == null) {
			manager.setLock2(false);
		} else {
			if (manager.getOutBitmap() == null || getInstance().getActivity() == null) {
				manager.setLock2(false);
			} else {
				getInstance().getActivity().runOnUiThread(
						new SaveBitmapTask(this, manager, theme, needToPay, needToConfirm, kind));
				return true;
			}
		}
		return false;
	}

	/**
	 * Face result callback. It signals the main handler with 0x458, sends the face message when an
	 * image is shown, reloads gestures when a photo is loaded, and then posts the result toast.
	 */
	@Override
	public void onItemChosen(boolean needToPay, FaceInfoTag faceInfo) {
		Message message = new Message();
		message.what = 0x458;
		mainHandler.sendMessage(message);
		if (backgroundView != null && backgroundView.getDrawable() != null) {
			imageLoader.sendFaceMessage();
		}
		if (isPhotoLoaded()) {
			getTouchHelper().reload();
		}
		// With true, this posts a DismissDialogTask to the UI thread instead of dismissing
		// directly.
		setProgressVisible(true);
		getActivity().runOnUiThread(new ShowResultToastTask(this, faceInfo));
	}

	/**
	 * Runs after a cosplay pass finishes or is reset. It restores faces and dialog state and
	 * records the current codes on the manager. If the theme chosen for cosplay differs by ID from
	 * currentTheme and ModelCosplay allows it, a new theme cosplay starts. Finally it chooses
	 * between the zoom gestures, the face tip and the wizard, based on wizard states 4 and 8192.
	 */
	@Override
	public void onReset() {
		if (getActivity() != null) {
			if (shareHelper.isBgModule() && !isPhotoLoaded()) {
				setCurrentTheme(currentTheme);
			}
			if (isPhotoLoaded()) {
				getTouchHelper().restoreBackup();
			}
			setProgressVisible(false);
			System.gc();
			Message message = new Message();
			message.what = 0x458;
			mainHandler.sendMessage(message);
			// Stores the codes now current on the manager for later comparison.
			cosplayManager.areaCode = ModelCosplay.getInstance().getCurItemCode();
			cosplayManager.themeCode = ModelCosplay.getInstance().getCurThemeCode();
			if (currentTheme != null) {
				String itemCode = ModelCosplay.getInstance().getCosplayItemCode();
				String themeCode = ModelCosplay.getInstance().getCosplayThemeCode();
				Model_BGTheme themeItem = ModelCosplay.getInstance().getCosplayThemeProvider()
						.getThemeItem(itemCode, themeCode);
				Log.d(LOG_TAG, "itemCode:" + itemCode + "  themeCode:" + themeCode);
				// An empty item or theme code returns early, which also skips the wizard checks
				// below.
				if (itemCode.isEmpty() || themeCode.isEmpty()) {
					return;
				}
				if (themeItem != null && themeItem.getID() != currentTheme.getID()) {
					Log.d(LOG_TAG, "themeId:" + currentTheme.getID() + "  curThemeId:" + themeItem.getID());
					if (ModelCosplay.getInstance().checkCanCosplay(getActivity(), themeItem)) {
						startThemeCosplay(false);
						Log.d(LOG_TAG, "changeCosplayBackgroundTheme--curThemeId:" + themeItem.getID());
					} else {
						Log.d(LOG_TAG, "cosplaySuccess--3");
					}
				} else {
					Log.d(LOG_TAG, "cosplaySuccess--2");
				}
				if (!WizardState.hasState(getActivity(), 4) && isBgModule()) {
					hideEffect();
					turnHelper.showFaceTip();
				} else {
					updateEffect();
				}
			}
			if (WizardState.hasState(getActivity(), 4) && !WizardState.hasState(getActivity(), 8192)
					&& isBgModule()) {
				hideEffect();
				turnHelper.showWizard();
			}
		}
	}

	/**
	 * Handles the seven event types registered in onCreate. Each branch checks the type of data
	 * before casting and, where it uses the theme bar, checks that it exists.
	 */
	@Override
	public void onEvent(int eventType, Object data) {
		double progress = 0.0;
		// Category change. With null data, a theme that is no longer valid falls back to the first
		// theme of the current kind. If that kind has none, it falls back to the first theme of
		// the first bg module kind. If neither has themes, the codes stay as they were.
		if (eventType == 2) {
			Log.d(LOG_TAG, "EVENT_TYPE_CATEGORY_CHANGE");
			if (listHelper != null) {
				if (data == null) {
					String curItemCode = ModelCosplay.getInstance().getCurItemCode();
					if (!TopicDao.checkTopicIsValid(curItemCode, ModelCosplay.getInstance().getCurThemeCode())) {
						ArrayList<Model_BGTheme> themeList = TopicDao.getModelThemeList(ModelCosplay.getInstance()
								.getCosplayThemeProvider().getKindIdByCode(curItemCode));
						if (themeList.size() > 0) {
							ModelCosplay.getInstance().setCosplayItemCode(curItemCode);
							ModelCosplay.getInstance().setCosplayThemeCode(themeList.get(0).getCode());
						} else {
							ArrayList<Model_Kind> kinds = ModelCosplay.getInstance().getCosplayThemeProvider()
									.getKindsInBGModule();
							if (kinds.size() > 0) {
								ArrayList<Model_BGTheme> firstKindThemes = TopicDao.getModelThemeList(kinds.get(0)
										.getID());
								if (firstKindThemes.size() > 0) {
									ModelCosplay.getInstance().setCosplayItemCode(kinds.get(0).getCode());
									ModelCosplay.getInstance().setCosplayThemeCode(firstKindThemes.get(0).getCode());
								}
							}
						}
						String itemCode = ModelCosplay.getInstance().getCosplayItemCode();
						long kindId = ModelCosplay.getInstance().getCosplayThemeProvider().getKindIdByCode(itemCode);
						listHelper.selectKindAndTheme(kindId, ModelCosplay.getInstance().getCosplayThemeCode());
					} else {
						String itemCode = ModelCosplay.getInstance().getCosplayItemCode();
						long kindId = ModelCosplay.getInstance().getCosplayThemeProvider().getKindIdByCode(itemCode);
						listHelper.selectKindById(kindId);
					}
				} else {
					listHelper.resetKindSelection(true);
				}
			}
		} else if (eventType == 11) {
			Log.d(LOG_TAG, "EVENT_TYPE_TOPIC_CHANGE");
			// Topic change for a non-zero kind ID. It acts only when that kind's code matches the
			// current cosplay item, ignoring case.
			if (data != null && data instanceof Long && ((Long) data).longValue() != 0L) {
				long kindId = (Long) data;
				Model_Kind kind = CategoryDao.getModelKindById(kindId);
				if (kind != null && !kind.getCode().isEmpty()
						&& kind.getCode().equalsIgnoreCase(ModelCosplay.getInstance().getCosplayItemCode())
						&& listHelper != null && listHelper.themePanel != null) {
					String code = kind.getCode();
					ModelCosplay.getInstance().setCosplayItemCode(code);
					// Keeps the current theme code when the changed kind is also the current item;
					// otherwise it clears the theme code so no theme is preselected.
					if (ModelCosplay.getInstance().getCurItemCode().equalsIgnoreCase(code)) {
						ModelCosplay.getInstance().setCosplayThemeCode(ModelCosplay.getInstance().getCurThemeCode());
					} else {
						ModelCosplay.getInstance().setCosplayThemeCode("");
					}
					listHelper.themePanel.showThemeItems(kindId);
					listHelper.selectTheme(code, true, false);
				}
			}
		} else if (eventType == 14) {
			// Starts a cosplay for a topic delivered as a TmpTopic, using its zone and topic
			// codes.
			if (data != null && data instanceof TopicUpdateManager.TmpTopic) {
				TopicUpdateManager.TmpTopic topic = (TopicUpdateManager.TmpTopic) data;
				cosplayTopic(topic.getZoneCode(), topic.getTopicCode());
			}
		} else if (eventType == 3) {
			if (listHelper != null) {
				String itemCode = ModelCosplay.getInstance().getCosplayItemCode();
				long kindId = ModelCosplay.getInstance().getCosplayThemeProvider().getKindIdByCode(itemCode);
				listHelper.selectKindById(kindId);
			}
		} else if (eventType == 4) {
			// Logout. After resetting the selection, if the cosplay item's kind is at index 0 it
			// resolves a replacement kind and takes its first theme, or "" when it has none.
			Log.d(LOG_TAG, "EVENT_TYPE_USER_LOGOUT");
			if (listHelper != null) {
				listHelper.selectKindById(0L);
				String itemCode = ModelCosplay.getInstance().getCosplayItemCode();
				long kindId = ModelCosplay.getInstance().getCosplayThemeProvider().getKindIdByCode(itemCode);
				if (ModelCosplay.getInstance().getCosplayThemeProvider().getKindIndexByID(kindId) == 0) {
					String newItemCode = listHelper.resolveKindCode(itemCode);
					long newKindId = ModelCosplay.getInstance().getCosplayThemeProvider().getKindIdByCode(newItemCode);
					ArrayList<Model_BGTheme> themeItems = ModelCosplay.getInstance().getCosplayThemeProvider()
							.getThemeItems(newKindId);
					String newThemeCode = themeItems != null && themeItems.size() > 0 ? themeItems.get(0).getCode() : "";
					ModelCosplay.getInstance().setCosplayItemCode(newItemCode);
					ModelCosplay.getInstance().setCosplayThemeCode(newThemeCode);
				}
			}
		} else if (eventType == 9) {
			if (listHelper != null && listHelper.themePanel != null && ModelCosplay.getInstance() != null) {
				ModelCosplaySetting cosplaySetting = ModelCosplay.getInstance().getCosplaySetting();
				if (cosplaySetting != null) {
					int moduleIndex = cosplaySetting.getModuleIndex("bg");
					if (ModelCosplay.getInstance().getCosplayModuleIndex() == moduleIndex && data != null
							&& data instanceof TopicInfo) {
						TopicInfo info = (TopicInfo) data;
						if (info.getTopicFiles() != null) {
							int size = info.getTopicFiles().size();
							for (int i = 0; i < size; i++) {
								TopicFile file = (TopicFile) info.getTopicFiles().get(i);
								progress = file.getFileSize() > 0L
										? file.getProgress() * 1.0 / file.getFileSize() / size + progress
										: progress;
							}
							listHelper.themePanel.postDownloadProgress(info.getTopic().getCode(), 1.0 - progress);
						}
					}
				}
			}
		} else if (eventType == 10 && data != null && data instanceof Long && listHelper != null
				&& listHelper.themePanel != null) {
			long topicID = (Long) data;
			Topic topic = TopicDao.getTopicByID(topicID);
			if (topic != null) {
				Model_BGTheme theme = listHelper.themePanel.getThemeByCode(topic.getCode());
				if (theme != null) {
					Model_BGTheme modelTheme = TopicDao.getModelThemeByID(theme.getKindId(), topicID);
					listHelper.themePanel.bindThemeToButton(modelTheme);
					if (TopicDao.getTopicInfoByID_Download(topicID) == null) {
						listHelper.themePanel.postDownloadProgress(modelTheme.getCode(), 0.0);
					}
				}
			}
		}
	}

	public void hideEffect() {
		if (zoomHelper != null) {
			zoomHelper.disableGestures();
		}
	}

	/**
	 * Turns zoom gestures on only for images wider than tall by more than 5% of the height. For
	 * example, 1100x1000 gives 100/1000 = 0.1, so gestures are on, while 1040x1000 gives 0.04, so
	 * they are off. With no image, or with a tall image, gestures are off.
	 */
	public void updateEffect() {
		if (zoomHelper != null) {
			if (backgroundView.getDrawable() != null) {
				float width = (float) (backgroundView.getDrawable().getIntrinsicWidth() - backgroundView.getDrawable()
						.getIntrinsicHeight());
				float rat = width / (float) (backgroundView.getDrawable().getIntrinsicHeight());
				if (width > 0f && rat > .05f) {
					zoomHelper.enableGestures();
				} else {
					zoomHelper.disableGestures();
				}
			} else {
				zoomHelper.disableGestures();
			}
		}
	}

	/**
	 * False until initHelpers has set photoHelper; after that it reports the face adjust helper's
	 * isHidden.
	 */
	public boolean isPhotoLoaded() {
		return photoHelper == null ? false : photoHelper.isHidden();
	}

	public boolean isCapturing() {
		return isLoading;
	}

	public Handler getMainHandler() {
		return mainHandler;
	}

	public CosplayBottomController getCosplayActionHelper() {
		return bgHelper;
	}

	public MicroAdjustmentController getMicroAdjustmentController() {
		return coverHelper;
	}

	public RightPanelController getBgEffectHelper() {
		return loadingHelper;
	}

	public ArtWorkSaver getThemeController() {
		return themeController;
	}

	public BackgroundPreview getBgTurnHelper() {
		return cameraHelper;
	}

	public WizardClickHandler getTurnHelper() {
		return turnHelper;
	}

	public TopicDeleter getFaceHelper() {
		return faceHelper;
	}

	public BeautyBackgroundController getBgTurnHelperOrNull() {
		return bgTurnHelper;
	}

	public CosplayCreateController getActionHelper() {
		return cosplayActionHelper;
	}

	/**
	 * Back is kept from leaving the screen in the mz or zbcz module, while a photo is loaded, or
	 * in the cz module unless display mode is 4.
	 */
	public boolean isBackBlocked() {
		return shareHelper.isMzModule()
				|| isPhotoLoaded()
				|| shareHelper.isZbczModule()
				|| (shareHelper.isCzModule() && displayMode != 4);
	}

	public boolean isLocalWorksChecked() {
		return localWorksFragment != null ? localWorksFragment.adapter.isSelectMode() : false;
	}

	public void setDisplayMode(int mode) {
		displayMode = mode;
	}

	/**
	 * Runs only while no image is shown. Zone 0 for the gender resolves a kind from the current
	 * item and keeps the current theme only if the same kind results. A known zone takes that kind
	 * with an empty theme code. The theme the bar then selects is passed to the cache clean that
	 * starts the cosplay.
	 */
	public void showCosplayByGender(int mode, int gender) {
		setActionBarShowMode(mode);
		resetViews();
		if (backgroundView != null && backgroundView.getDrawable() == null) {
			String itemCode = "";
			String themeCode = "";
			long zoneId = DatabaseOpenHelper.getZoneIdByGender(gender);
			if (zoneId == 0L) {
				itemCode = listHelper.resolveKindCode(ModelCosplay.getInstance().getCurItemCode());
				if (itemCode.equalsIgnoreCase(ModelCosplay.getInstance().getCurItemCode())) {
					themeCode = ModelCosplay.getInstance().getCurThemeCode();
				}
			} else {
				Model_Kind kind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindById(zoneId);
				if (kind != null) {
					itemCode = kind.getCode();
				}
			}
			ModelCosplay.getInstance().setCosplayItemCode(itemCode);
			ModelCosplay.getInstance().setCosplayThemeCode(themeCode);
			String selectedThemeCode = listHelper.selectTheme(itemCode, true, true);
			listHelper.showBar(true);
			startCacheClean(true, selectedThemeCode);
			if (mode == 1002) {
				actionBarView.setToolEnabled(true);
				actionBarView.switchToSecondary();
			}
			pageController.initMenu();
		}
	}

		private int type = 1;
	private long sizeType = 1;
	/**
	 * Original bitmap size recorded by setOrgBitmapSize, package-visible for other classes here.
	 */
	int orgBitmapWidth, orgBitmapHeight;

	public void setType(int type) {
		this.type = type;
	}

	public void setSizeType(long sizeType) {
		this.sizeType = sizeType;
	}

	/**
	 * A push message type is stored as the pending action; onResume acts on it when it is 2.
	 */
	public void setPushMsgType(int pushMsgType) {
		setPendingAction(pushMsgType);
	}

	/**
	 * The size of the cosplay result; the decoration editor reads it back through getTouchX and
	 * getTouchY as the picture size its face reference is mapped from.
	 */
	public void setOutBitmapSize(int width, int height) {
		setTouchPosition(width, height);
	}

	public void setOrgBitmapSize(int width, int height) {
		orgBitmapWidth = width;
		orgBitmapHeight = height;
	}

	public void setTopicId(long id) {
		topicId = id;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setPendingAction(int action) {
		pendingAction = action;
	}

	public void selectKindById(long kindId) {
		if (listHelper != null) {
			listHelper.selectKindById(kindId);
		}
	}

	/**
	 * Resets to the bg module and, when the theme bar has kinds, restores the last history image
	 * with its preview.
	 */
	public void onBackPressedAction() {
		resetCosplay();
		if (listHelper != null && listHelper.getKindCount() > 0) {
			restoreHistoryImage(Boolean.valueOf(true));
		}
	}

	/**
	 * Wraps the path in an Intent under "FileName", so it takes the same path as a result from
	 * request 1105.
	 */
	public void openNetFaceTopic(String filePath) {
		if (prepareCurrentTheme()) {
			Intent openTopicIntent = new Intent();
			openTopicIntent.putExtra("FileName", filePath);
			showNetFaceTopic(openTopicIntent);
		}
	}

	public Handler getEventHandler() {
		return eventHandler;
	}

	/**
	 * The preview shows only outside the mz module, either from a history file or as the live
	 * preview. It is refreshed when zoom gestures are on with fit mode 1.
	 */
	public void updateBackgroundPreview(String filePath, boolean isHistory, boolean showPreviewTip) {
		if (showPreviewTip && !shareHelper.isMzModule()) {
			if (isHistory) {
				cameraHelper.showHistory(filePath);
			} else {
				cameraHelper.show();
			}
		}
		if (zoomHelper != null && zoomHelper.isGestureEnabled() && zoomHelper.getFitMode() == 1 && cameraHelper != null) {
			cameraHelper.refresh();
		}
	}

	/**
	 * Installs the custom action bar and creates actionBarView over it. This happens at first
	 * setup, or later when the local module is current. The home icon and its parent are hidden.
	 * Needs an attached activity.
	 */
	public void setupActionBar(boolean init) {
		ActionBar actionBar = getActivity().getActionBar();
		if (actionBar != null
				&& (init || ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("local") == ModelCosplay
						.getInstance().getCosplayModuleIndex())) {
			actionBar.setCustomView(getActivity().getLayoutInflater().inflate(R.layout.actionbar_fragment_cosplay,
					null), new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBarView = new CosplayButtonsController(getActivity().getActionBar().getCustomView(), instance);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_top));
			actionBar.show();
			View homeView = getActivity().findViewById(android.R.id.home);
			if (homeView != null) {
				homeView.setVisibility(View.GONE);
				if (homeView.getParent() != null && homeView.getParent() instanceof View) {
					((View) homeView.getParent()).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Saves the mode as a decimal string with a blocking commit, using the shared instance's
	 * activity, so that instance must be attached.
	 */
	public void setActionBarShowMode(int mode) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(instance.getActivity());
		sharedPref.edit().putString("ActionBarShowMode", "" + mode).commit();
		actionBarShowMode = mode;
	}

	/**
	 * Holds the fragment monitor while it checks and takes the manager lock. The lock stays held
	 * after return. resetViews, the failure paths of applyTheme, and the no-work paths of
	 * startThemeCosplay and changeTheme release it. In cz with fewer than two faces, index -1
	 * becomes slot 0, and any other index leaves pendingFaceIndex unchanged.
	 */
	public void startCosplayDownload(int index, int photoIndex) {
		synchronized (this) {
			if (CosplayDataManager.getInstance().isLocked()) {
				return;
			}
			CosplayDataManager.getInstance().setLock2(true);
			if (shareHelper.isCzModule()) {
				if (CosplayDataManager.getInstance().getFaceDataCount() < 2) {
					if (index == -1) {
						pendingFaceIndex = 0;
						currentIndex = 0;
					}
				} else {
					pendingFaceIndex = index;
				}
				pendingFaceParam = photoIndex;
				hideLoading();
				showLoading(getActivity().getString(R.string.loading_word), true);
				new Thread(new CosplayGenerateTask(this)).start();
			} else {
				pendingFaceIndex = index;
				pendingFaceParam = photoIndex;
				hideLoading();
				showLoading(getActivity().getString(R.string.loading_word), true);
				// Outside the cz module the theme is loaded on a new thread, and the face picker
				// and save button are reset at once.
				new Thread(new ThemeLoadTask(this)).start();
				getShareHelper().resetFaces();
				actionBarView.setSaveEnabled(true);
			}
		}
	}

	/**
	 * Like the cz branch of startCosplayDownload, but without checking or taking the manager lock.
	 * In any other module it does nothing.
	 */
	public void restartCosplay(int index, int photoIndex) {
		synchronized (this) {
			if (shareHelper.isCzModule()) {
				if (CosplayDataManager.getInstance().getFaceDataCount() < 2) {
					if (index == -1) {
						pendingFaceIndex = 0;
						currentIndex = 0;
					}
				} else {
					pendingFaceIndex = index;
				}
				pendingFaceParam = photoIndex;
				hideLoading();
				showLoading(getActivity().getString(R.string.loading_word), true);
				new Thread(new CosplayBuildTask(this)).start();
			}
		}
	}

	/**
	 * true posts a DismissDialogTask to the UI thread. false dismisses and drops the dialog at
	 * once on the calling thread, but only if it is showing.
	 */
	public void setProgressVisible(boolean visible) {
		if (visible) {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new DismissDialogTask(this));
			}
		} else if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void startNetFaceCosplay(String filePath) {
		if (prepareCurrentTheme()) {
			String kindCode = ModelCosplay.getInstance().getCurItemCode();
			String themeCode = ModelCosplay.getInstance().getCurThemeCode();
			// A slot of -1 from an earlier run is reset to 0; otherwise startCosplayByPhoto would
			// do nothing.
			if (currentIndex < 0) {
				currentIndex = 0;
			}
			startCosplayByPhoto(kindCode, themeCode, filePath, ModelCosplayFaceParams.FACE_NET);
		}
	}

	/**
	 * Starts a new cosplay when forced, or when the codes chosen for cosplay differ, ignoring
	 * case, from the current codes. For example, cosplay "A"/"t1" against current "a"/"t1" counts
	 * as equal, so it only hides progress and releases the lock.
	 */
	public void startThemeCosplay(boolean forceRecreate) {
		synchronized (this) {
			if (CosplayDataManager.getInstance().isLocked()) {
				return;
			}
			CosplayDataManager.getInstance().setLock2(true);
			hideLoading();
			boolean createNew = false;
			if (!forceRecreate) {
				String cosplayItem = ModelCosplay.getInstance().getCosplayItemCode();
				String cosplayTheme = ModelCosplay.getInstance().getCosplayThemeCode();
				String currentItem = ModelCosplay.getInstance().getCurItemCode();
				String currentTheme = ModelCosplay.getInstance().getCurThemeCode();
				if (!currentItem.equalsIgnoreCase(cosplayItem) || !currentTheme.equalsIgnoreCase(cosplayTheme)) {
					createNew = true;
				} else {
					createNew = false;
				}
			} else {
				createNew = true;
			}
			if (createNew) {
				imageLoader.hideVisibleWidgets();
				new Thread(new ChangeItemThemeTask(this)).start();
			} else {
				setProgressVisible(false);
				CosplayDataManager.getInstance().setLock2(false);
			}
		}
	}

	/**
	 * Same rules as startThemeCosplay, but applies the given background theme on the worker
	 * thread.
	 */
	public void changeTheme(Model_BGTheme theme, boolean forceRecreate) {
		synchronized (this) {
			if (CosplayDataManager.getInstance().isLocked()) {
				return;
			}
			CosplayDataManager.getInstance().setLock2(true);
			hideLoading();
			boolean createNew = false;
			if (!forceRecreate) {
				String cosplayItem = ModelCosplay.getInstance().getCosplayItemCode();
				String cosplayTheme = ModelCosplay.getInstance().getCosplayThemeCode();
				String currentItem = ModelCosplay.getInstance().getCurItemCode();
				String currentTheme = ModelCosplay.getInstance().getCurThemeCode();
				if (!currentItem.equalsIgnoreCase(cosplayItem) || !currentTheme.equalsIgnoreCase(cosplayTheme)) {
					createNew = true;
				}
			} else {
				createNew = true;
			}
			if (createNew) {
				imageLoader.hideVisibleWidgets();
				new Thread(new ApplyBackgroundThemeTask(this, theme)).start();
			} else {
				setProgressVisible(false);
				CosplayDataManager.getInstance().setLock2(false);
			}
		}
	}

	/**
	 * Broadcasts the picture path under action "sent_cos_picture_path", closes the related screens
	 * and finishes the host. A null or empty path switches the action bar to mode 1002 and shows a
	 * failure toast instead.
	 */
	public void sendCosPicture(String picPath) {
		Intent intent = new Intent();
		if (picPath != null && !picPath.equals("")) {
			intent.setAction("sent_cos_picture_path");
			Bundle bundle = new Bundle();
			bundle.putSerializable("type_select_cos_pic_data", picPath);
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
			FaceTopicManagerActivity.tintSearchText();
			GoodsListActivity.finishIfOpen();
			getActivity().finish();
		} else {
			setActionBarShowMode(1002);
			Toast.makeText(getActivity(), R.string.soc_chosen_fail, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getPhotoPath() {
		return currentPhotoPath;
	}

	public void setCurrentPhotoPath(String path) {
		this.currentPhotoPath = path;
	}

	public void setTouchPosition(int x, int y) {
		setTouchX((float) x);
		setTouchY((float) y);
	}

	/**
	 * Built once and cached with a linear interpolator.
	 */
	public Animation getFadeAnimation() {
		if (fadeAnimation == null) {
			fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade);
			LinearInterpolator interpolator = new LinearInterpolator();
			fadeAnimation.setInterpolator(interpolator);
		}
		return fadeAnimation;
	}

	public void setTouchPoint(int x, int y) {
		touchPoint.x = x;
		touchPoint.y = y;
	}

	public void setScrollingState(boolean status) {
		setScrolling(status);
	}

	/**
	 * Creates the face picker on first use, including after removeFaceView has dropped it.
	 */
	public FacePickerController getShareHelper() {
		if (faceViewHelper == null) {
			faceViewHelper = new FacePickerController(getActivity(), this, bottomLinearLayout);
		}
		return faceViewHelper;
	}

	public BottomMenuController getToolbarHelper() {
		return toolbarHelper;
	}

	public CosplayThemeBar getListHelper() {
		return listHelper;
	}

	public void setScrolling(boolean isScrolling) {
		this.isScrolling = isScrolling;
	}

	public FaceAdjustHelper getPhotoHelper() {
		return photoHelper;
	}

	/**
	 * Null until initHelpers has set photoHelper.
	 */
	public CosGesturesHelper getTouchHelper() {
		if (photoHelper != null) {
			return photoHelper.getFaceManager();
		} else {
			return null;
		}
	}

	public FaceCosplayController getImageLoader() {
		return imageLoader;
	}

	/**
	 * Takes screen coordinates and tests them against the image view's visible rectangle on
	 * screen. Returns false while no image is shown.
	 */
	public boolean isTouchOnBackground(int x, int y) {
		if (backgroundView.getDrawable() == null) {
			return false;
		}
		Rect iv_rect = new Rect();
		backgroundView.getGlobalVisibleRect(iv_rect);
		boolean result = iv_rect.contains(x, y);
		return result;
	}

	/**
	 * Clears the shown image, the widgets and both histories, and shows the empty hint. Unlike the
	 * other helpers, toolbarHelper is used without a null check.
	 */
	public void clearCosplayView() {
		if (backgroundView != null) {
			backgroundView.setImageDrawable(null);
		}
		if (pageController != null) {
			pageController.hideTips();
		}
		if (imageLoader != null) {
			imageLoader.clearAllWidgets();
		}
		if (actionBarView != null) {
			actionBarView.updateEditButton();
			actionBarView.updateSaveButton();
		}
		toolbarHelper.updateButtonsState();
		emptyHintLayout.setVisibility(View.VISIBLE);
		currentTheme = null;
		ModelCosplay.getInstance().getModelBeautyBGHistory().clearhistory();
		ModelCosplay.getInstance().getModelCosplayHistory().clearhistory();
		if (cameraHelper != null) {
			cameraHelper.clearImage();
		}
	}

	public void setFinished(boolean finished) {
		this.isFinished = finished;
	}

	/**
	 * Registers for seven event types; onDestroy must unregister the same seven.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventCenter.registerListener(2, this);
		EventCenter.registerListener(11, this);
		EventCenter.registerListener(14, this);
		EventCenter.registerListener(3, this);
		EventCenter.registerListener(4, this);
		EventCenter.registerListener(9, this);
		EventCenter.registerListener(10, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(LOG_TAG, "*********************onCreateView begin*******************");
		if (savedInstanceState != null) {
			// The framework recreated this fragment, so it becomes the static singleton. writeToParcel
			// writes no fields, so nothing of the fragment's state is carried over in the Bundle.
			instance = this;
		}
		View v = inflater.inflate(R.layout.fragement_cosplay, container, false);
		// This reads the default shared preferences under key "ActionBarShowMode", where
		// setActionBarShowMode writes the mode.
		String actionBarShowModeString = PreferenceManager.getDefaultSharedPreferences(v.getContext()).getString("ActionBarShowMode","");
		// setActionBarShowMode writes only decimal integers, which is what Integer.valueOf expects
		// here.
		if (!actionBarShowModeString.equals("")) {
			actionBarShowMode = Integer.valueOf(actionBarShowModeString);
		}
		// Built before bindViews, because onTouch uses it once the view's touch listener is set.
		gestureDetector = new GestureDetector(getActivity(), gestureListener);
		if (getActivity() == null) {
			Log.e(LOG_TAG, "***********onCreateView -- getActivity() is null**************");
		} else {
			Log.d(LOG_TAG, "getActivity().getClass().getSimpleName():" + getActivity().getClass().getSimpleName());
		}
		customGesturesHandler = new MultiGestureDetector(getActivity());
		customGesturesHandler.setInterceptEnabled(false);
		if (customGesturesHandler == null) {
			Log.e(LOG_TAG, "***********onCreateView -- mCustomGesturesHandler is null**************");
		}
		bindViews(v);
		return v;
	}

	/**
	 * Stores the shared instance, which writes no fields of its own.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putParcelable("fragementCosplayStr", instance);
	}

	/**
	 * Checks for a theme change only when a theme is set, both cosplay codes are present, wizard
	 * state 4 is on and the bar is in bg mode.
	 */
	public void saveCosplay() {
		if (getActivity() != null) {
			String itemCode = ModelCosplay.getInstance().getCosplayItemCode();
			String themeCode = ModelCosplay.getInstance().getCosplayThemeCode();
			if (currentTheme != null) {
				Log.d(LOG_TAG, "itemCode:" + itemCode + "  themeCode:" + themeCode);
				if (!itemCode.isEmpty() && !themeCode.isEmpty()) {
					if (WizardState.hasState(getActivity(), 4) && isBgModule()) {
						CosplayDataManager.getInstance().checkThemeChanged();
					}
				}
			}
		}
	}

	public void clearBackground() {
		backgroundView.setImageDrawable(null);
		System.gc();
	}

	/**
	 * Mirrors onCreate's registrations, then resets the create controller, turns gestures off and
	 * dismisses any open WaitDialog.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventCenter.unregisterListener(2, this);
		EventCenter.unregisterListener(11, this);
		EventCenter.unregisterListener(14, this);
		EventCenter.unregisterListener(3, this);
		EventCenter.unregisterListener(4, this);
		EventCenter.unregisterListener(9, this);
		EventCenter.unregisterListener(10, this);
		if (cosplayActionHelper != null) {
			cosplayActionHelper.reset();
		}
		if (zoomHelper != null) {
			zoomHelper.disableGestures();
			zoomHelper = null;
		}
		WaitDialog.dismissCurrent();
	}

	/**
	 * After detaching, sets the support Fragment's private mChildFragmentManager field to null
	 * through reflection. If the library has no field by that name, this throws a
	 * RuntimeException.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
		    throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
		    throw new RuntimeException(e);
		}
	}

	/**
	 * Request 1105 with RESULT_OK loads a network face topic. Request 0x457 goes to the local
	 * works fragment. Every other request clears the image caches and then handles the photo or
	 * topic-manager result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1105:
			if (resultCode == Activity.RESULT_OK) {
				showNetFaceTopic(data);
			}
			break;
		case 0x457: {
			if (localWorksFragment != null) {
				localWorksFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
		default: {
			AlbumLoader.clearFolders();
			ImageLoaderHelper.clearMemoryCache2();
			Log.d(LOG_TAG, "SyncLoadImageUtil.clearCache()<--onActivityResult()");
			hideLoading();
			// Request 1102 hides the face picker and, if no data came back, may show the wizard.
			if (requestCode == 1102) {
				if (bottomLinearLayout.getVisibility() == View.VISIBLE) {
					bottomLinearLayout.setVisibility(View.GONE);
				}
				if (data == null && WizardState.hasState(getActivity(), 4)
						&& !WizardState.hasState(getActivity(), 8192)
						&& isBgModule()) {
					hideEffect();
					turnHelper.showWizard();
				}
			}
			// Result 1104 delivers a photo, and data is assumed to be present. An empty path frees
			// the temporary bitmap and stops. In cz the captured bitmap or the photo file is
			// processed and the temporary bitmap is then freed; other modules post a
			// LoadCosplayTask.
			if (resultCode == 1104) {
				Boolean captured = data.getBooleanExtra("capturepicture", false);
				String path = data.getStringExtra("cosplayphotofile");
				if (path.equals("")) {
					ImageUtil.recycleBitmap(MyApplication.tempBmp);
					return;
				} else {
					setCurrentPhotoPath(path);
					if (getPhotoPath() == null) {
						return;
					}
				}
				if (shareHelper.isCzModule()) {
					showLoading(getString(R.string.loading_word), true);
					if (!isLoading) {
						cosplayActionHelper.reset();
					}
					Boolean isCapturing = isCapturing();
					String localImageUrl = getActionHelper().getTempThumbPath();
					if (captured && !isBgModule()) {
						CosplayDataManager.getInstance().processBitmap(MyApplication.tempBmp, isCapturing,
								localImageUrl);
					} else {
						CosplayDataManager.getInstance().processPhotoFileEntry(getPhotoPath(), isCapturing,
								localImageUrl);
					}
					ImageUtil.recycleBitmap(MyApplication.tempBmp);
					return;
				}
				if (data.hasExtra("cosplayphotofile")) {
					backgroundView.post(new LoadCosplayTask(this, captured));
					return;
				}
			} else if (resultCode == 1306
					&& data != null && data.getIntExtra("TopicManager", 0) == 1) {
				EventCenter.sendEvent(2);
			}
			if (listHelper != null) {
				// Passes this fragment as the callback, so the result reaches onCheckResult.
				new CategoryUpdateChecker(this);
			}
			toolbarHelper.updateSaveButton();
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
		}
	}

	private Handler eventHandler = new CosplayCancelHandler(this);

	public WaitDialog getProgressDialog() {
		return progressDialog;
	}

	/**
	 * Returns the same dialog as getProgressDialog.
	 */
	public WaitDialog getDialog() {
		return progressDialog;
	}

	/**
	 * Refreshes zoom gestures when wizard state 8192 is on. It opens a pending topic category
	 * manager only once, with request 1307 and the zone and topic IDs from AppConfig2.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.d(LOG_TAG, "onResume()");
		boolean isNeedEffect = WizardState.hasState(getActivity(), 8192);
		if (zoomHelper != null && isNeedEffect) {
			updateEffect();
		}
		if (pendingAction == 2) {
			TopicCategoryManagerActivity.start(getActivity(), this, 1307,
					AppConfig2.zoneId,
					AppConfig2.topicId);
			pendingAction = 0;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(LOG_TAG, "onPause()");
		if (zoomHelper != null) {
			zoomHelper.disableGestures();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(LOG_TAG, "onStop()");
		if (zoomHelper != null) {
			zoomHelper.disableGestures();
		}
	}

	/**
	 * Creates actionBarView. resetViews and the mode methods use it without null checks, so they
	 * depend on this having run.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupActionBar(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		ImageLoaderHelper.clearMemoryCache2();
		Log.d(LOG_TAG, "onStart()");
	}

	/**
	 * Every touch is consumed, so views under the image never see it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}

	private View.OnTouchListener themeTouchListener = new ShowOriginalTouchListener(this);

	/**
	 * Takes the lock under the fragment monitor and refreshes the theme on a new thread; the call
	 * does nothing while the lock is held.
	 */
	public void startCapture() {
		synchronized (this) {
			if (CosplayDataManager.getInstance().isLocked()) {
				return;
			}
			CosplayDataManager.getInstance().setLock2(true);
			new Thread(new RefreshThemeTask(this)).start();
		}
	}

	/**
	 * Same sequence as the tail of showCosplayByGender, but with fixed codes and no check for an
	 * existing image.
	 */
	public void cosplayTopic(String itemCode, String themeCode) {
		resetViews();
		ModelCosplay.getInstance().setCosplayItemCode(itemCode);
		ModelCosplay.getInstance().setCosplayThemeCode(themeCode);
		listHelper.selectTheme(itemCode, true, true);
		listHelper.showBar(true);
		startCacheClean(true, themeCode);
		pageController.initMenu();
	}

	/**
	 * Reuses stored face parameters when the photo is already known, and otherwise processes it
	 * from scratch. currentIndex is then set to -1, so with slot 2 the photo goes to slot 2 and a
	 * repeat call does nothing until the slot is reset.
	 */
	public void startCosplayByPhoto(String kindCode, String themeCode, String photoPath, int faceType) {
		if (bottomLinearLayout.getVisibility() == View.VISIBLE) {
			bottomLinearLayout.setVisibility(View.GONE);
		}
		if (this.currentIndex >= 0) {
			showLoading(getActivity().getString(R.string.loading_word), true);
			int faceParamIndex = ModelCosplay.getInstance().getFaceParamIndexByPhoto(photoPath, faceType);
			if (faceParamIndex == -1) {
				CosplayDataManager.getInstance().process(kindCode, themeCode, this.currentIndex, photoPath,
						faceType);
			} else {
				CosplayDataManager.getInstance().processByParamIndexCode(kindCode, themeCode, this.currentIndex,
						faceParamIndex);
				int selectedIndex = CosplayDataManager.getInstance().getFaceNum2();
				getShareHelper().reorderFaces(CosplayDataManager.getInstance().getFaceDataList2(), selectedIndex);
			}
			this.currentIndex = -1;
		}
	}

	/**
	 * Bitmap form of startCosplayByPhoto; only the no-match path uses the bitmap.
	 */
	public void startCosplayByBitmap(String kindCode, String themeCode, String photoPath, Bitmap bitmap,
			int faceType) {
		if (bottomLinearLayout.getVisibility() == View.VISIBLE) {
			bottomLinearLayout.setVisibility(View.GONE);
		}
		if (this.currentIndex >= 0) {
			showLoading(getActivity().getString(R.string.loading_word), true);
			int faceParamIndex = ModelCosplay.getInstance().getFaceParamIndexByPhoto(photoPath, faceType);
			if (faceParamIndex == -1) {
				CosplayDataManager.getInstance().processByBitmap(kindCode, themeCode, this.currentIndex, photoPath,
						bitmap);
			} else {
				CosplayDataManager.getInstance().processByParamIndexCode(kindCode, themeCode, this.currentIndex,
						faceParamIndex);
				int selectedIndex = CosplayDataManager.getInstance().getFaceNum2();
				getShareHelper().reorderFaces(CosplayDataManager.getInstance().getFaceDataList2(), selectedIndex);
			}
			this.currentIndex = -1;
		}
	}

	public void showZbczMode() {
		int moduleIndex = ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("zbcz");
		int currentModule = ModelCosplay.getInstance().getCosplayModuleIndex();
		shareHelper.setCurrentModule("zbcz");
		String hintString = getResources().getString(R.string.hint_zbcz);
		actionBarView.setHintText(hintString);
		boolean isCurrentModule = (currentModule == moduleIndex);
		// When toggleBottomLayout returns false, the whole zbcz layout is set up: decoration panel
		// shown, image touches off, right panel hidden.
		if (!bgTurnHelper.toggleBottomLayout(isCurrentModule)) {
			shareHelper.setChildrenVisible(toolbarLayout, false);
			shareHelper.setChildrenVisible(sideLinearLayout, false);
			hideLoading();
			bottomLinearLayout.setVisibility(View.GONE);
			localContainer.setVisibility(View.GONE);
			sideLinearLayout.setVisibility(View.VISIBLE);
			imageLoader.setTouchable(false);
			toolbarLayout.setVisibility(View.VISIBLE);
			leftLinearLayout.setVisibility(View.GONE);
			imageLoader.hideVisibleWidgets();
			getBgTurnHelperOrNull().updateLayout();
			getBgTurnHelperOrNull().showPanel();
		}
	}

	/**
	 * Shows the face picker with its faces reloaded and turns saving off while it is open.
	 */
	public void showMore() {
		bottomLinearLayout.setVisibility(View.VISIBLE);
		getShareHelper().reloadFaces();
		actionBarView.setSaveEnabled(false);
		EventLogger.logEvent(getActivity(), "More");
	}

	public void showCzMode() {
		shareHelper.setCurrentModule("cz");
		localContainer.setVisibility(View.GONE);
		// Does nothing while the create controller's view state is 0.
		if (cosplayActionHelper.getViewState() != 0) {
			if (displayMode == 4) {
				clearBackground();
			}
			hideLoading();
			listHelper.closeIfOpen(false);
			imageLoader.setTouchable(false);
			cosplayActionHelper.clearCurrent();
			cosplayActionHelper.exitEditMode();
		}
	}

	public void showBgMode() {
		// If the theme bar was open, this call only closes it.
		if (!listHelper.closeIfOpen(false)) {
			shareHelper.setCurrentModule("bg");
			// The bar animates in only when it was not already visible.
			boolean animate = listHelper.getBarVisibility() != View.VISIBLE;
			shareHelper.setChildrenVisible(toolbarLayout, false);
			shareHelper.setChildrenVisible(sideLinearLayout, false);
			hideLoading();
			bottomLinearLayout.setVisibility(View.GONE);
			localContainer.setVisibility(View.GONE);
			sideLinearLayout.setVisibility(View.VISIBLE);
			listHelper.showBar(animate);
			imageLoader.setTouchable(true);
			toolbarLayout.setVisibility(View.VISIBLE);
			getToolbarHelper().refreshLayout();
			leftLinearLayout.setVisibility(View.VISIBLE);
			cosplayActionHelper.hidePanel();
			if (backgroundView.getDrawable() == null && listHelper.getKindCount() > 0) {
				prepareCurrentTheme();
			}
			updateEffect();
			refreshBackground();
		}
	}

	public void showFaceMode() {
		// If the bottom controller was showing, this call only dismisses it. The isVisible name
		// holds "bottom bar not visible".
		if (!getCosplayActionHelper().dismissIfVisible(false)) {
			String hint = getResources().getString(R.string.hint_draw_face);
			actionBarView.setHintText(hint);
			shareHelper.setCurrentModule("mz");

			boolean isVisible = bgHelper.getBottomBarVisibility() != View.VISIBLE;
			shareHelper.setChildrenVisible(toolbarLayout, false);
			shareHelper.setChildrenVisible(sideLinearLayout, false);

			bottomLinearLayout.setVisibility(View.GONE);
			localContainer.setVisibility(View.GONE);
			sideLinearLayout.setVisibility(View.VISIBLE);
			imageLoader.hideVisibleWidgets();
			toolbarLayout.setVisibility(View.VISIBLE);
			getToolbarHelper().refreshLayout();
			leftLinearLayout.setVisibility(View.VISIBLE);

			if (backgroundView.getDrawable() == null && listHelper.getKindCount() > 0) {
				prepareCurrentTheme();
			}
			bgHelper.show(isVisible);
		}
	}

	public void setSwitching(boolean status) {
		isSwitching = status;
	}

	public void showLocalMode() {
		// Does nothing when the local module is already current.
		if (ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("local") != ModelCosplay.getInstance()
				.getCosplayModuleIndex()) {
			shareHelper.setCurrentModule("local");
			shareHelper.setChildrenVisible(toolbarLayout, false);
			shareHelper.setChildrenVisible(sideLinearLayout, false);
			hideLoading();
			bottomLinearLayout.setVisibility(View.GONE);
			sideLinearLayout.setVisibility(View.VISIBLE);
			imageLoader.setTouchable(false);
			toolbarLayout.setVisibility(View.VISIBLE);
			toolbarHelper.refreshLayout();
			leftLinearLayout.setVisibility(View.GONE);
			cosplayActionHelper.hidePanel();
			localContainer.setVisibility(View.VISIBLE);
			// A new local works fragment replaces list_container on each entry. The commit runs
			// asynchronously, so pictures load here only if its context is already set.
			localWorksFragment = new LocalCosWorksFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.list_container, localWorksFragment).commit();
			localWorksFragment.setupActionBar();
			if (localWorksFragment.context != null) {
				localWorksFragment.loadPictures();
			}
		}
	}

	/**
	 * Tells imageLoader its widgets were cleared and resets the face picker when it is showing. It
	 * also turns saving back on, which needs actionBarView once the views are bound.
	 */
	public void hideLoading() {
		if (imageLoader != null) {
			imageLoader.notifyCleared();
		}
		if (bottomLinearLayout != null) {
			if (bottomLinearLayout.getVisibility() == View.VISIBLE && !getShareHelper().isHidden()) {
				getShareHelper().resetFaces();
			}
			actionBarView.setSaveEnabled(true);
		}
	}

	public void setLoading(boolean flag) {
		isLoading = flag;
	}

	/**
	 * The flag selects posting to the UI thread; the dialog is never cancelable.
	 */
	public void showLoading(String infomation, boolean flag) {
		showLoadingDialog(infomation, flag, false);
	}

	public void showLoadingDialog(String infomation, boolean onUiThread, boolean cancelable) {
		if (onUiThread) {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new ShowProgressTask(this, infomation, cancelable));
			}
		} else {
			showProgress(infomation, cancelable);
		}
	}

	/**
	 * Decodes the history file as a mutable bitmap and shows it at its natural size. The preview
	 * is shown whenever showPreview is true, even if no history file was found.
	 */
	public void restoreHistoryImage(Boolean showPreview) {
		String historyPath = shareHelper.getHistoryFileName(getTouchHelper(), showPreview);
		if (historyPath != null && FileUtils.fileExists(historyPath)) {
			Bitmap bitmap = ImageUtil.decodeFileMutable(historyPath, true);
			Drawable drawable = new BitmapDrawable(getActivity().getResources(), bitmap);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			backgroundView.setImageDrawable(drawable);
		}
		if (showPreview) {
			cameraHelper.show();
		}
	}

	public void setCurrentTheme(Model_BGTheme theme) {
		imageLoader.loadFacesForTheme(theme);
	}

	/**
	 * Resolves a downloaded face from "FileName". For example, "abc" gives FACE_PATH +
	 * "abc_face.jpgx". A known face starts the cosplay with its parameter index. Otherwise it
	 * loads "abc_json.json", fills in the mask, small and json names, marks it as a network face,
	 * maps "shen" and "mu" to "def", and saves it at the front. Any exception shows a failure
	 * toast.
	 */
	public void showNetFaceTopic(Intent returnIntent) {
		Log.e(LOG_TAG, "onShowNetFaceTopic" + System.currentTimeMillis());
		try {
			if (returnIntent != null) {
				String fileName = returnIntent.getExtras().getString("FileName");
				String faceName = AppConfig2.FACE_PATH + fileName + "_face.jpgx";
				int faceParamIndex = ModelCosplay.getInstance().getFaceParamIndexByFaceName(faceName);
				if (faceParamIndex == -1) {
					Gson gson = new GsonBuilder().create();
					ModelCosplayFaceParams faceParams = ModelCosplay.getInstance().getCosplayFaceParams();
					String json = CosplayDataManager.getInstance().loadCreateJsonStr(
							AppConfig2.FACE_PATH + fileName + "_json.json");
					if (json != null) {
						ModelCosplayFaceParams.COSFaceParam param = gson.fromJson(json,
								ModelCosplayFaceParams.COSFaceParam.class);
						param.facename = faceName;
						param.facemaskname = AppConfig2.FACE_PATH + fileName + "_mask.jpgx";
						param.facesmallname = AppConfig2.FACE_PATH + fileName + "_small.jpgx";
						param.facejsonname = AppConfig2.FACE_PATH + fileName + "_json.json";
						param.setFacetype(ModelCosplayFaceParams.FACE_NET);
						if (param.facetypename.equals("shen") || param.facetypename.equals("mu")) {
							param.facetypename = "def";
						}
						faceParams.faces.add(0, param);
						ModelCosplay.getInstance().saveCosplayFaceParams();
						Log.d(LOG_TAG, gson.toJson(param));
						if (!FileUtils.saveFileByString2(AppConfig2.FACE_PATH, fileName + "_json.json", gson.toJson(param))) {
							ToastUtils.showToast(getActivity(), R.string.cos_cosplay_face_topic_fail);
						}
						if (currentIndex < 0) {
							currentIndex = 0;
						}
						// The new parameters were inserted at index 0, so 0 is their index.
						startCosplayDownload(currentIndex, 0);
					} else {
						ToastUtils.showToast(getActivity(), R.string.cos_cosplay_face_topic_fail);
					}
				} else {
					if (currentIndex < 0) {
						currentIndex = 0;
					}
					startCosplayDownload(currentIndex, faceParamIndex);
				}
			} else {
				Log.d(LOG_TAG, "\u4e0b\u8f7d\u76f8\u7247\u540e\u8fd4\u56deIntent\u6570\u636e\u4f4d\u4e3a\u7a7a");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, "" + e.getMessage());
			ToastUtils.showToast(getActivity(), R.string.cos_cosplay_face_topic_fail);
		}
	}

	/**
	 * Writes nothing, so parceling keeps none of the fragment's state.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}

	/**
	 * Returns a fresh fragment that carries no state from the parcel.
	 */
	public static final Parcelable.Creator<FragementCosplay> CREATOR = new Parcelable.Creator<FragementCosplay>() {
		@Override
		public FragementCosplay createFromParcel(Parcel source) {
			return new FragementCosplay();
		}

		@Override
		public FragementCosplay[] newArray(int size) {
			return new FragementCosplay[size];
		}
	};
}
