/*
 * Drives the background-beautify editing screen of a cosplay fragment. It builds a bottom layout
 * with a top row of kind buttons (three fixed kinds plus creation kinds from the provider), a
 * sub-kind row, a filter panel, a decoration editor and a brush controller. updateLayout fits the
 * preview area inside the top layout while keeping the image aspect ratio, sizes the brush and
 * decoration layers to match, creates a magnifier overlay and then restores the saved history for
 * the current theme. Brush and decoration touch callbacks move that overlay, and onOverlayDraw
 * paints a zoomed region of the background and of the edits into it. Selection state lives partly
 * in static fields of CosplayFilterPanel (reserveIndex, selectedKindId and the special kind IDs),
 * which several methods here read and rewrite. saveCurrentHistory turns the current decorations
 * and brush strokes into a history entry and bitmaps for ModelBeautyBGHistory.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONException;

import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.utils.ViewAnimationUtils;
import com.nd.cosplay.ui.common.DrawListener;
import com.nd.cosplay.ui.common.SelectionOverlayView;
import com.nd.cosplay.ui.common.CustomImageView;
import com.nd.cosplay.ui.common.CustomTextView;
import com.nd.cosplay.ui.common.brush.BrushController;
import com.nd.cosplay.ui.common.brush.BrushModeListener;
import com.nd.cosplay.ui.common.brush.BrushTouchListener;
import com.nd.cosplay.ui.common.brush.EraserPanelController;
import com.nd.cosplay.ui.common.decoration.DecorationEditor;
import com.nd.cosplay.ui.common.decoration.DecorationItem2;
import com.nd.cosplay.ui.common.decoration.DecorationListener;
import com.nd.cosplay.ui.common.decoration.DecorationTouchType;
import com.nd.cosplay.ui.cosplay.jsondata.CreationFile;
import com.nd.cosplay.ui.cosplay.jsondata.CreationItem;
import com.nd.cosplay.ui.cosplay.model.CreationProvider;
import com.nd.cosplay.ui.cosplay.model.ModelBeautyBGHistory;
import com.nd.cosplay.ui.cosplay.model.ModelBeautyBGHistory.BeautyBGHistoryItem;
import com.nd.cosplay.ui.cosplay.model.ModelBeautyBGHistory.HistoryType;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayProperties;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_CreationItem;
import com.nd.cosplay.ui.cosplay.model.Model_CreationKind;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottom_Beauty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for its own kind buttons, download events, brush touches and mode changes,
 * decoration touches and overlay drawing, so every callback lands in this one object and shares
 * its fields.
 */
public class BeautyBackgroundController implements View.OnClickListener, EventListener, BrushModeListener, BrushTouchListener, DecorationListener, DrawListener, BeautyEditListener {

	/**
	 * Preference keys that hold the stored update tokens. isUpdateTokenChanged compares them
	 * against the copies cached by loadUpdateTokens.
	 */
	private static final String KEY_CREATION_CATEGORY_UPDATETOKEN = "KEY_CREATIONCATEGORY_UPDATETOKEN";
	private static final String KEY_CREATION_TOPIC_UPDATETOKEN = "KEY_CREATIONTOPIC_UPDATETOKEN";

	/**
	 * Maps a top-level kind ID to its button in the top radio group. For creation kinds the key is
	 * the ID after the offset is stripped in addKindButtons; for the three fixed kinds it is 0,
	 * 10000 or 20000.
	 */
	public Map<Long, RadioButton> radioButtonsByKind;

	public ViewGroup bottomContainer;
	private ViewGroup rootContainer;
	private View panelParent;
	private RadioGroup kindRadioGroup;
	private RelativeLayout previewLayout;
	private RelativeLayout topLayout;
	private RelativeLayout decorationLayer;
	private RelativeLayout decorationPreview;
	FragementCosplay fragment;
	private ModelCosplayProperties cosplayProperties;
	private DecorationEditor decorationManager;
	private BrushController brushManager;

	private EraserPanelController brushSizeManager;

	private LinearLayout subLayout;
	private Map<String, Object> brushAttributes;
	public CosplayFilterPanel filterPanel = null;

	/**
	 * Maps a sub-kind ID to its button in the bottom radio group. It is rebuilt on each
	 * loadSubKinds call.
	 */
	private Map<Long, RadioButton> kindButtonMap;

	/**
	 * backgroundBitmap is the background scaled to display size and is read by the overlay.
	 * overlayBitmap and overlayCanvas hold an offscreen render of the preview layer at the same
	 * size, so one source rect can index both.
	 */
	private Bitmap backgroundBitmap;
	private Bitmap overlayBitmap;
	private Canvas overlayCanvas;
	/**
	 * Ratios of the container size to the image size, set by setPreviewSize. getBrushScale returns
	 * the smaller of the two.
	 */
	private float scaleX = 1.0F, scaleY = 1.0F;
	/**
	 * displayWidth and displayHeight give the fitted preview size, and offsetX and offsetY center
	 * it inside topLayout. All four stay 0 until setPreviewSize runs.
	 */
	private int displayWidth, displayHeight;
	private float offsetX, offsetY;
	private String currentCreationName;
	TextView brushSizeText;
	TextView brushAlphaText;
	private int defaultSize = 50;
	private int defaultAlpha = 255;
	private int brushColor;
	private Model_CreationKind selectedKind;
	private ImageView colorPreview;
	private SelectionOverlayView selectionOverlay = null;
	private boolean isPanelShown;
	private int panelState;
	private BeautyEditListener listener;
	private float screenDensity;

	private int brushRadius = 200;

	/**
	 * Kind ID last seen by onDecorationSelected for a text decoration. It is reset to -1 by close
	 * so that the next text selection always switches kinds.
	 */
	private long lastItemId = -1;

	/**
	 * Tracks whether the bottom container counts as open. It is flipped by the click and toggle
	 * paths together with the container's visibility.
	 */
	private boolean isSubPanelOpen = false;
	public long currentKindId = CosplayFilterPanel.allKindId;
	public long lastSubIndex = -1;

	/**
	 * Cached copies of the update tokens. They stay empty until loadKindButtons finds at least one
	 * creation kind and calls loadUpdateTokens.
	 */
	private String categoryUpdateToken = "";
	private String topicUpdateToken = "";
	private boolean pendingFlag = false;

	private SeekBar.OnSeekBarChangeListener brightnessListener = new BrightnessSeekListener(this);

	private SeekBar.OnSeekBarChangeListener saturationListener = new SaturationSeekListener(this);

	/**
	 * Receives the 1133 refresh message posted by sendRefreshMessage after a download completes.
	 */
	private Handler updateHandler = new DecorationUpdateHandler(this);

	/**
	 * Re-attached after each programmatic check, so checks made while it is detached do not reach
	 * it.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new DecorationCheckListener(this);

	public LayoutBottom_Beauty beautyLayout;

	/**
	 * 构造函数
	 * 
	 * @param fragmentCosplay
	 *            Cosplay Fragment
	 * @param aCtx
	 *            context
	 * @param rootView
	 *            cosplay root
	 * @param parentView
	 *            父视图
	 */
	public BeautyBackgroundController(FragementCosplay fragmentCosplay, Context aCtx, ViewGroup rootView, ViewGroup parentView) {
		// With no fragment or activity, the constructor returns and leaves every view and manager
		// null. Any later method that uses them needs a constructor call that passed this check.
		if (fragmentCosplay == null || fragmentCosplay.getActivity() == null) {
			return;
		}
		fragment = fragmentCosplay;
		topLayout = fragment.topRelativeLayout;
		context = aCtx;
		setRootContainer(rootView);
		beautyLayout = null;

		setupBottomPanel();

	}

	/**
	 * Adds the beauty layout to the root container and creates the filter panel inside its left
	 * panel before initPanels runs. initPanels and the managers it creates all use beautyLayout
	 * and bottomContainer.
	 */
	private void setupBottomPanel() {
		kindButtonMap = new HashMap<Long, RadioButton>();

		beautyLayout = new LayoutBottom_Beauty(context);
		getRootContainer().addView(beautyLayout);
		bottomContainer = beautyLayout.leftPanel;

		filterPanel = new CosplayFilterPanel(context, bottomContainer, this, fragment);
		filterPanel.bindCheckListener();
		initPanels();
	}

	/**
	 * 初始化控制界面
	 */
	private void initPanels() {
		cosplayProperties = ModelCosplay.getInstance().getCosplayProperties();

		// Holds a dimension resource value in pixels, read here once.
		screenDensity = context.getResources().getDimension(R.dimen.cosplay_bg_schema_width);
		brushAttributes = new HashMap<String, Object>();

		beautyLayout.setVisibility(View.GONE);

		radioButtonsByKind = new HashMap<Long, RadioButton>();

		// The top radio group has to be set before loadKindButtons, which clears it and fills it
		// with buttons.
		setKindRadioGroup(beautyLayout.radioGroupTop);
		loadKindButtons();
		panelParent = beautyLayout.getmParent();

		setSubLayout((LinearLayout) panelParent.findViewById(R.id.creation_item_list_linear));
		decorationLayer = (RelativeLayout) panelParent.findViewById(R.id.rl_decoration_layer);

		setPreviewLayout((RelativeLayout) panelParent.findViewById(R.id.rl_preview_layer));
		getPreviewLayout().setVisibility(View.VISIBLE);
		decorationPreview = (RelativeLayout) panelParent.findViewById(R.id.rl_decoration_preview);
		initDecorationPanel();
		initBrushPanel();
		bindDecorationTouch();
		initBrushSizePanel();
	}

	/**
	 * The decoration editor draws into decorationLayer and places its tool panel in the tool
	 * container and the bottom container. This controller registers as its listener for select,
	 * touch and delete callbacks.
	 */
	private void initDecorationPanel() {
		kindLayout = (LinearLayout) panelParent.findViewById(R.id.ll_tool_panel_container);
		setDecorationManager(new DecorationEditor(context, decorationLayer));
		getDecorationManager().initToolPanel(kindLayout, bottomContainer);
		getDecorationManager().setListener(this);
	}

	private void initBrushPanel() {
		
		setDrawingEnabled(false);

		brushLayout = (RelativeLayout) panelParent.findViewById(R.id.rl_brush_layer);
		setBrushManager(new BrushController(context, bottomContainer, brushLayout));
		getBrushManager().setTouchListener(this);
		// The brush starts out black. This only sets the brushColor field; the brush attributes
		// map is pushed only by setBrushColor.
		setBrushColorValue(Color.parseColor("#000000"));

		getBrushManager().setModeChangeListener(this);
		listener = this;
	}

	private void bindDecorationTouch() {
		getDecorationManager().initPanel(bottomContainer);
	}

	private void initBrushSizePanel() {
		setBrushSizeManager(new EraserPanelController(context, bottomContainer, (LinearLayout) bottomContainer));
	}

	/**
	 * 恢复历史记录
	 */
	private void restoreHistory() {
		// Every guard returns silently, so nothing is restored unless the brush and decoration
		// managers, the filter panel, the fragment toolbar and a history entry for the current
		// theme code are all present.
		if (getBrushManager() == null) {
			return;
		}

		String themeCode = ModelCosplay.getInstance().getCurThemeCode();
		BeautyBGHistoryItem historyItem = ModelCosplay.getInstance().getModelBeautyBGHistory().getHistory(themeCode);

		if (historyItem == null) {
			return;
		}

		if (fragment == null || fragment.toolbarLayout == null || filterPanel == null) {
			return;
		}

		if (null == brushManager || null == decorationManager) {
			return;
		}

		// Restores the filter choice into the static selectedIndex before the filter panel
		// re-checks its current item at the end of this method.
		CosplayFilterPanel.selectedIndex = historyItem.getFilterIndex();
		brushManager.setIconName(historyItem.getBrushFileName());
		brushManager.ensureBrushView();

		decorationManager.loadDecorations(historyItem.getDecorationItems());

		// 恢复镂空文件
		showDecorationBackground(historyItem);

		filterPanel.checkCurrentItem();

	}

	/**
	 * Acts only when kindId equals lastSubIndex, and then flips the bottom container between
	 * visible and gone. Detaching and re-attaching checkedListener leaves the same listener bound
	 * after the toggle.
	 */
	private void toggleSubPanel(long kindId) {
		if (kindId == lastSubIndex) {

			// 关闭面板
			if (bottomContainer.getVisibility() == View.VISIBLE) {

				bottomContainer.setVisibility(View.GONE);
				isSubPanelOpen = false;
				getKindRadioGroup().setOnCheckedChangeListener(null);
				getKindRadioGroup().setOnCheckedChangeListener(checkedListener);

			} else {

				// 打开面板

				getKindRadioGroup().setOnCheckedChangeListener(null);
				getKindRadioGroup().setOnCheckedChangeListener(checkedListener);

				isSubPanelOpen = true;
				
				getKindRadioGroup().refreshDrawableState();

				bottomContainer.setVisibility(View.VISIBLE);

			}

		}

	}

	/**
	 * Opens the bottom container if it is closed and closes it otherwise. When opening, the button
	 * is checked while checkedListener is detached, so that listener is not called for this check.
	 */
	private void onKindClicked(RadioButton radioButton, int kindIndex) {

		if (isSubPanelOpen == true) {

			bottomContainer.setVisibility(View.GONE);
			isSubPanelOpen = false;
			getKindRadioGroup().setOnCheckedChangeListener(null);
			getKindRadioGroup().setOnCheckedChangeListener(checkedListener);

		} else {

			getKindRadioGroup().setOnCheckedChangeListener(null);
			radioButton.setChecked(true);
			getKindRadioGroup().setOnCheckedChangeListener(checkedListener);

			isSubPanelOpen = true;
			
			getKindRadioGroup().refreshDrawableState();

			bottomContainer.setVisibility(View.VISIBLE);
		}

		// kindIndex is the int cast of the button's Long tag, widened back to long to look up the
		// button. The trimmed label is logged when it is not empty.
		String kindName = radioButtonsByKind.get((long) kindIndex).getText().toString().trim();
		if (kindName != null && !kindName.equals("")) {
			EventLogger.logEvent(context, kindName);
		}

	}

	/**
	 * 设置并显示图片
	 * 
	 * @param historyItem
	 */
	private void showDecorationBackground(BeautyBGHistoryItem historyItem) {

		// Without an attached activity there are no resources for the drawable, so the method does
		// nothing.
		if (fragment == null || fragment.getActivity() == null || decorationPreview == null) {
			return;
		}

		// If there is no saved file name or the file is missing, the decoration preview is hidden
		// instead of keeping an older image.
		if (null == historyItem || null == historyItem.getBMDecorationFileName() || !FileUtils.fileExists(historyItem.getBMDecorationFileName())) {
			decorationPreview.setVisibility(View.GONE);
		} else {
			Bitmap bm = ImageUtil.decodeFileMutable(historyItem.getBMDecorationFileName(), false);
			Drawable bd = new BitmapDrawable(fragment.getActivity().getResources(), bm);
			// Bounds are set to the bitmap's intrinsic size before the drawable becomes the view
			// background.
			bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
			decorationPreview.setBackgroundDrawable(bd);
			if (decorationPreview.getVisibility() != View.VISIBLE) {
				decorationPreview.setVisibility(View.VISIBLE);
			}
		}
	}

	Context context;
	public LinearLayout kindLayout;
	public RelativeLayout brushLayout;
	Handler resetHandler = new ResetHandler(this);
	/**
	 * Static label table keyed by the fixed button keys. loadKindButtons replaces it on every
	 * call, and selectCurrentKind uses its size as the count of fixed buttons that come before the
	 * creation kinds.
	 */
	private static Map<String, String> labelByKey = new HashMap<String, String>();

	/**
	 * 注册贴纸大类ID到单例
	 * 
	 * @param keyValue
	 *            ID的值
	 * @param keyName
	 *            ID的KEY的名称
	 */
	private void registerKindId(String keyValue, String keyName) {
		// Only the three fixed labels update the static special IDs in CosplayFilterPanel; any
		// other label is ignored. keyValue is the unstripped key, so "00000" gives 0, "10000"
		// gives 10000 and "20000" gives 20000.
		if (keyName == null || keyValue == null) {
			return;
		}

		if (keyName.equals("滤镜")) {
			CosplayFilterPanel.allKindId = Long.valueOf(keyValue);
		} else if (keyName.equals("画笔")) {
			CosplayFilterPanel.secondSpecialKindId = Long.valueOf(keyValue);
		} else if (keyName.equals("文字")) {
			CosplayFilterPanel.thirdSpecialKindId = Long.valueOf(keyValue);
		}
	}

	/**
	 * 设置ToolPannel 的按钮隐藏和显示
	 * 
	 * @param isVisible
	 */
	private void setDecorationButtonVisible(boolean isVisible, long kindId) {

		// The three special kinds always hide the center panel. For other kinds the panel changes
		// only when its current visibility differs from the one asked for.
		if (beautyLayout == null)

			return;

		if (kindId == CosplayFilterPanel.allKindId || kindId == CosplayFilterPanel.secondSpecialKindId || kindId == CosplayFilterPanel.thirdSpecialKindId) {
			hideBottomBar();
			return;
		}

		if (beautyLayout.centerPanel.getVisibility() == View.VISIBLE && isVisible == false) {

			hideBottomBar();

		} else if (beautyLayout.centerPanel.getVisibility() == View.GONE && isVisible == true)
			showBottomBar();

	}

	public void showBottomBar() {
		if (beautyLayout != null && beautyLayout.centerPanel.getVisibility() == View.GONE) {
			beautyLayout.centerPanel.setVisibility(View.VISIBLE);
		}
	}

	public void hideBottomBar() {
		if (beautyLayout != null && beautyLayout.centerPanel.getVisibility() == View.VISIBLE) {
			beautyLayout.centerPanel.setVisibility(View.GONE);
		}

	}

	/**
	 * Inflates one radio button per key, in array order, so the caller's sorting sets the order of
	 * the buttons.
	 */
	private void addKindButtons(Object[] keys, CreationProvider creationProvider, Map<String, String> allKindMap) {

		for (int i = 0; i < keys.length; i++) {
			Object key = keys[i];
			
			RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radiobutton_mutichoice, getKindRadioGroup(), false);
			String sKey = (String) key;
			// Creation kind keys carry an offset of (index+3)*100000, and the modulo takes it away
			// again. For example "300007" becomes 300007 % 100000 = 7. Fixed keys are at most
			// 20000 and pass through unchanged.
			long lKey = Long.valueOf(sKey);

			if (lKey > 100000)
				lKey %= 100000;

			// The label is looked up with the unstripped string key, because allKindMap is keyed
			// that way.
			String value = allKindMap.get(sKey);

			Model_CreationKind creationKind = creationProvider.getKindById(lKey);

			radioButton.setText(value);
			// The tag holds the stripped ID that onClick and the maps use. The second tag holds
			// the kind model, which is null for the fixed keys when the provider has no kind with
			// that ID.
			registerKindId(sKey, value);
			radioButton.setTag(lKey);
			radioButton.setTag(R.id.parentKindTagId, creationKind);
			radioButton.setChecked(false);
			radioButton.setOnClickListener(this);
			getKindRadioGroup().addView(radioButton);
			radioButtonsByKind.put(lKey, radioButton);

		}

	}

	/**
	 * Needs setPreviewSize to have run first. With displayWidth or displayHeight still 0,
	 * Bitmap.createBitmap throws IllegalArgumentException. A 1080x1080 ARGB_8888 overlay takes
	 * about 4.7 MB, so the old bitmap is recycled before the new one is allocated.
	 */
	private void prepareOverlayBitmap() {
		captureBackground();
		ImageUtil.recycleBitmap(overlayBitmap);
		overlayCanvas = null;

		overlayBitmap = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888);
		overlayCanvas = new Canvas(overlayBitmap);
		if (selectionOverlay != null) {
			//设置原点位置
			selectionOverlay.setBgMarginX((int) (offsetX + 0.5F));
			selectionOverlay.setBgMarginY((int) (offsetY + 0.5F));
		}
	}

	/**
	 * Sizes the decoration preview to the fitted display size with zero margins.
	 */
	private void resetPreviewParams() {
		if (decorationPreview != null) {
			RelativeLayout.LayoutParams framePreviewLayoutParam = new RelativeLayout.LayoutParams(displayWidth, displayHeight);
			decorationPreview.setLayoutParams(framePreviewLayoutParam);
			framePreviewLayoutParam.leftMargin = 0;
			framePreviewLayoutParam.topMargin = 0;
		}
	}

	/**
	 * Turns the brush off and makes decorations neither interactive nor editable. resetBrushState
	 * and resetAll call it after clearing content.
	 */
	private void disableBrushControls() {
		getBrushManager().setValid(false);
		getDecorationManager().setInteractive(false);
		getDecorationManager().setEditable(false);
	}

	void clearDecorationSelection() {
		if (getDecorationManager() != null && getDecorationManager().getToolPanel() != null && getDecorationManager().getToolPanel().getPanel() != null) {
			getDecorationManager().getToolPanel().getPanel().hide();
		}
	}

	private void showBottomPanel() {
		View panel = beautyLayout.leftPanel;
		if (panel.getVisibility() == View.GONE) {
			panel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Caches the stored tokens, with "" when a key is absent.
	 */
	private void loadUpdateTokens() {
		categoryUpdateToken = SettingsPrefs.getString2(MyApplication.getAppContext(), KEY_CREATION_CATEGORY_UPDATETOKEN, "");
		topicUpdateToken = SettingsPrefs.getString2(MyApplication.getAppContext(), KEY_CREATION_TOPIC_UPDATETOKEN, "");
	}

	/**
	 * 判断贴纸是否是新增加
	 * 
	 * @return
	 */
	private boolean isUpdateTokenChanged() {
		// Returns true whenever either cached token is still empty, so the top buttons are rebuilt
		// on each showPanel until tokens have been loaded. Otherwise it returns true only if a
		// stored token differs from its cached copy.
		boolean flag = false;
		String localCateToken = SettingsPrefs.getString2(MyApplication.getAppContext(), KEY_CREATION_CATEGORY_UPDATETOKEN, "");
		String localTopToken = SettingsPrefs.getString2(MyApplication.getAppContext(), KEY_CREATION_TOPIC_UPDATETOKEN, "");

		if (topicUpdateToken.equals("") || categoryUpdateToken.equals("")) {

			flag = true;

		} else if (!categoryUpdateToken.equals(localCateToken) || !topicUpdateToken.equals(localTopToken)) {

			flag = true;

		}
		return flag;
	}

	private void moveDrawView(int x, int y) {
		if (selectionOverlay != null) {
			selectionOverlay.toggleAlignment(x, y);
		}
	}

	/**
	 * 加载二级菜单
	 */
	void loadSubKinds(long categoryId) {
		// Does nothing when the provider has no kind with this ID, which leaves the previous
		// sub-kind row on screen.
		CreationProvider creationProvider = ModelCosplay.getInstance().getCreationProvider();
		Model_CreationKind kind = creationProvider.getKindById(categoryId);

		if (kind != null) {

			ArrayList<Model_CreationKind> subKinds = kind.getSubKindList();

			RadioGroup radioGroup2 = beautyLayout.radioGroupBottom;
			// Clears the old row and its map together so that kindButtonMap only ever holds
			// buttons that are shown.
			radioGroup2.removeAllViews();
			kindButtonMap.clear();

			if (subKinds != null) {
				View subKindView;
				for (int i = 0; i < subKinds.size(); i++) {

					subKindView = LayoutInflater.from(context).inflate(R.layout.radiobutton_mutichoice, radioGroup2, false);

					String subKindName = subKinds.get(i).getName_cn();

					RadioButton radioButton = (RadioButton) subKindView;
					radioButton.setText(subKindName);
					radioButton.setTag(subKinds.get(i).getID());
					radioButton.setTag(R.id.parentKindTagId, subKinds.get(i));

					radioButton.setChecked(false);
					radioButton.setOnClickListener(new DecorationClickListener(this));

					radioGroup2.addView(subKindView);

					kindButtonMap.put(subKinds.get(i).getID(), radioButton);

				}

				if (kindButtonMap.size() > 0) {

					// Prefers the sub-kind recorded in the static selectedKindId. If it is not in
					// this row, the lowest ID is checked: the keys are Longs, so they sort by
					// number. For example, IDs 12, 5 and 9 check 5.
					if (kindButtonMap.get((long) CosplayFilterPanel.selectedKindId) == null) {

						Object[] keys = kindButtonMap.keySet().toArray();
						Arrays.sort(keys);

						for (int i = 0; i < keys.length; i++) {

							long iKey = (Long) keys[i];
							RadioButton rb = kindButtonMap.get(iKey);
							rb.setChecked(true);

							break;
						}

					} else {
						kindButtonMap.get((long) CosplayFilterPanel.selectedKindId).setChecked(true);
					}

				}
			}
		}

	}

	/**
	 * 判断当前的item是否在列表中
	 * 
	 * @param creationItemId
	 * @return
	 */
	private boolean containsItem(long creationItemId) {
		// Returns false when no kind is selected. Otherwise it searches the selected kind's item
		// list by ID.
		boolean result = false;
		if (getSelectedKind() != null) {
			ArrayList<Model_CreationItem> items = getSelectedKind().getItemList();
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getID() == creationItemId) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 设置滤镜、发光、画笔、贴纸等选项页面的显示与隐藏
	 * 
	 * @param calculateSize
	 *            true 时同时更新二级菜单的打开状态
	 */
	private void togglePanel(boolean calculateSize) {
		// Flips the left panel and the center bar together for the kind in reserveIndex. When
		// hiding, it also closes any open decoration tool panel. Only a true argument updates
		// isSubPanelOpen.
		View panel = beautyLayout.leftPanel;
		if (panel.getVisibility() == View.VISIBLE) {
			panel.setVisibility(View.GONE);

			setDecorationButtonVisible(false, CosplayFilterPanel.reserveIndex);

			clearDecorationSelection();

			// 隐藏下面的二级菜单
			if (calculateSize == true) {
				isSubPanelOpen = false;
			}

		} else {

			panel.setVisibility(View.VISIBLE);
			setDecorationButtonVisible(true, CosplayFilterPanel.reserveIndex);

			// 显示下面的二级菜单

			if (calculateSize == true) {
				isSubPanelOpen = true;
			}

		}
	}

	/**
	 * 设置笔刷大小
	 * 
	 * @param size
	 */

	final void setBrushSize(int size) {
		// All three brush setters write into one shared map and push the whole map, so values set
		// earlier stay in effect. Size is stored as a float, color and alpha as ints.
		brushAttributes.put("BrushAttributeKeySize", (float) size);
		getBrushManager().setPenAttributes(brushAttributes);
	}

	/**
	 * 设置笔刷的颜色
	 */
	private void setBrushColor(int colorVal) {
		brushAttributes.put("BrushAttributeKeyColor", colorVal);
		getBrushManager().setPenAttributes(brushAttributes);
	}

	/**
	 * 设置笔刷的透明度
	 */
	final void setBrushAlpha(int alpha) {
		brushAttributes.put("BrushAttributeKeyAlpha", alpha);
		getBrushManager().setPenAttributes(brushAttributes);
	}

	public void onPause() {
		filterPanel.updateSelectedIndex();
	}

	public void onResume() {
		filterPanel.resetSelectedItem();
	}

	public void refreshBackground() {
		ModelCosplay model = ModelCosplay.getInstance();
		// Reloads the history bitmap into the background view for every module except the "cz"
		// one. Nothing changes when the path is null or the file is missing.
		if (model.getCosplayModuleIndex() != ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("cz")) {
			String path = fragment.shareHelper.getHistoryBmpFileName(fragment.getTouchHelper());
			if (path != null && FileUtils.fileExists(path)) {
				Bitmap bm = ImageUtil.decodeFileMutable(path, true);
				Drawable bd = new BitmapDrawable(context.getResources(), bm);
				bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
				fragment.backgroundView.setImageDrawable(bd); // 设置图片
			}
		}
	}

	/**
	 * 保存时候如果界面上啥都没有就不保存
	 */
	public void showSaveDialog() {
		// Uses hasUnsavedEdits, so the dialog opens only when there is a brush stroke, a
		// decoration or a filter change. Otherwise a toast is shown.
		if (!hasUnsavedEdits()) {
			ToastUtils.showShort(fragment.getActivity(), R.string.cosplay_beauty_no_bg);
			return;
		}

		String dialogTitle = fragment.getActivity().getString(R.string.cosplay_tip_return_actionbar_msg);
		ConfirmDialog dialog = new ConfirmDialog(context, dialogTitle, R.style.cosplay_activity_Dialog, null, 0, null);
		dialog.show();
		dialog.setListener(new DialogCallback(this, dialog));
	}

	public void clearDecorationText() {
		if (getDecorationManager().getToolPanel().getPanel() != null) {
			getDecorationManager().getToolPanel().getPanel().reset("");
		}
	}

	public DecorationEditor getDecorationManager() {
		return decorationManager;
	}

	public ViewGroup getRootContainer() {
		return rootContainer;
	}

	public BrushController getBrushManager() {
		return brushManager;
	}

	public EraserPanelController getBrushSizeManager() {
		return brushSizeManager;
	}

	public LinearLayout getSubLayout() {
		return subLayout;
	}

	public String getCurrentCreationName() {
		return currentCreationName;
	}

	public boolean isPanelVisible() {
		return isPanelShown;
	}

	public RelativeLayout getPreviewLayout() {
		return previewLayout;
	}

	public void registerListeners() {
		// Event codes 22 and 23 are handled in onEvent; close and resetAll undo these
		// registrations through unregisterListeners.
		EventCenter.registerListener(22, this);
		EventCenter.registerListener(23, this);
		EventCenter.registerListener(24, this);
	}

	public void unregisterListeners() {
		EventCenter.unregisterListener(22, this);
		EventCenter.unregisterListener(23, this);
		EventCenter.unregisterListener(24, this);
	}

	public void sendRefreshMessage() {
		Message msg = new Message();
		// Message code 1133 is the one DecorationUpdateHandler receives to refresh the decoration
		// list.
		msg.what = 1133;
		updateHandler.sendMessage(msg);
	}

	public Model_CreationKind getSelectedKind() {
		return selectedKind;
	}

	public void updateLayout() {
		// Looks up the current theme to get the background image size. With no theme or no size,
		// width and height stay 0 and setPreviewSize falls back to the container size.
		String itemCode = ModelCosplay.getInstance().getCurItemCode();
		String themeCode = ModelCosplay.getInstance().getCurThemeCode();
		Model_BGTheme curTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemCode, themeCode);

		int width = 0;
		int height = 0;

		if (curTheme != null) {
			CosplayDataManager handler = CosplayDataManager.getInstance();
			Point p = handler.getBackgroundSize(curTheme.getImageFile().getFilePath(), -1);
			if (p != null) {
				width = p.x;
				height = p.y;
			}

		}

		setPreviewSize(width, height);

		// The order matters: setPreviewSize has already filled the display fields that the overlay
		// bitmap and the layer sizes use. All of this is skipped when there is no preview layout.
		if (layoutPreview()) {
			createDrawView();
			prepareOverlayBitmap();

			layoutDecorationManager();

			layoutBrushManager();

			resetPreviewParams();

		}

		filterPanel.setAutoSelect(false);

		if (fragment != null && fragment.getActivity() != null) {

			int oriWidth = fragment.backgroundView.getMeasuredWidth();
			int oriHeight = fragment.backgroundView.getMeasuredHeight();
			int clickX = ((int) fragment.getTouchX());
			int clickY = ((int) fragment.getTouchY());
			// Maps the fragment's last touch point, measured against the background view size,
			// through FacePointMapper into the decoration editor's reference size.
			getDecorationManager().setReferenceSize(FacePointMapper.getFacePoint(0, clickX, clickY, oriWidth, oriHeight));

			// History is restored last, after the layers have been sized.
			restoreHistory();
		}

	}

	@Override
	public void onModeChanged(int modeState) {
		setPanelState(modeState);
	}

	/**
	 * Fits the image inside topLayout while keeping its aspect ratio. If either size is 0, the
	 * container size is used instead, which gives both scales a value of 1 and the centered
	 * branch.
	 */
	public void setPreviewSize(int width, int height) {
		if (width == 0 || height == 0) {
			width = topLayout.getWidth();
			height = topLayout.getHeight();
		}

		int containerWidth = topLayout.getWidth();
		int containerHeight = topLayout.getHeight();

		// Example: a 1080x1440 container and a 1000x1000 image give scaleX 1.08 and scaleY 1.44.
		// Width is the binding side, so displayWidth is 1080, displayHeight is
		// (int)(1000*1.08+0.5)=1080 and offsetY is (1440-1080)/2=180.
		scaleX = containerWidth / (float) width;
		scaleY = containerHeight / (float) height;

		// 最后显示的尺寸
		if (scaleX > scaleY) {
			// Height is the binding side here. The width is scaled by scaleY and rounded, and the
			// leftover width is split evenly on both sides.
			displayWidth = (int) (width * scaleY + 0.5F);
			displayHeight = topLayout.getHeight();
			offsetX = (topLayout.getWidth() - displayWidth) / 2F;
			offsetY = 0;
		} else if (scaleX < scaleY) {
			displayWidth = topLayout.getWidth();
			displayHeight = (int) (height * scaleX + 0.5F);
			offsetX = 0;
			offsetY = (topLayout.getHeight() - displayHeight) / 2F;
		} else {
			offsetY = offsetX = 0;
			displayWidth = topLayout.getWidth();
			displayHeight = topLayout.getHeight();
		}

	}

	@Override
	public void onEvent(int eventCode, Object content) {
		// Sums progress and size over all files of a downloaded item. A file reported with size 0
		// marks the item as not usable for the refresh below.
		long currentFull = 0L;
		long currentReceived = 0L;
		boolean result = true;
		long creationItemId = 0L;
		CreationItem creationItem = null;
		if (content instanceof CreationItem) {
			creationItem = (CreationItem) content;
			creationItemId = creationItem.getID();
			List<CreationFile> files = creationItem.getFiles();
			for (int i = 0; i < files.size(); i++) {
				if (files.get(i).getFileSize() == 0) {
					result = false;
				}
				currentReceived = currentReceived + files.get(i).getProgress();
				currentFull = currentFull + files.get(i).getFileSize();
			}
		}
		switch (eventCode) {
			case 22:
				// Code 22 reports progress as received over total bytes, for example 300 of 1200
				// gives 0.25.
				getDecorationManager().getPanel().updateProgress(creationItemId, (double) currentReceived / currentFull);
				break;
			case 23:
				// Code 23 refreshes only when every byte is in, no file had size 0, the item is
				// flagged as a call creation and it belongs to the currently selected kind.
				if (currentFull <= currentReceived) {
					if (creationItem != null && creationItem.isCallCreation() && result == true && containsItem(creationItemId) == true) {

						sendRefreshMessage();
					}
				}
				break;
			default:
				break;
		}
	}

	public void selectKind(long tagId, boolean isCategory, RadioButton checkedView) {
		// Does nothing unless a top button exists for tagId. When one does, the filter panel is
		// rebuilt from scratch, so any state held by the old instance is dropped.
		isSubPanelOpen = false;
		currentKindId = tagId;
		if (radioButtonsByKind.get(currentKindId) != null) {
			radioButtonsByKind.get(currentKindId).setChecked(true);
			getKindRadioGroup().setOnCheckedChangeListener(checkedListener);
			// The container is emptied first so the new filter panel builds into an empty view.
			// The sub-kind row is then reloaded for the same kind.
			bottomContainer.removeAllViews();

			if (filterPanel != null) {
				filterPanel.bottomBar = null;
				filterPanel = null;
				filterPanel = new CosplayFilterPanel(context, bottomContainer, this, fragment);
				filterPanel.onKindSelected(currentKindId, checkedView);
				loadSubKinds(currentKindId);
				filterPanel.showBottomBar();
			}

		}
	}

	@Override
	public void onActionDown(MotionEvent event) {

	}

	@Override
	public void onDecorationDeleted(View view) {
		if (view instanceof CustomTextView && getDecorationManager() != null) {
			clearDecorationText();
		}
	}

	@Override
	public void onBlankAreaTouch(View view, MotionEvent event) {
		togglePanel(true);
	}

	@Override
	public void onDecorationTouch(DecorationTouchType type, View targetDecoration, View toolView, MotionEvent motionEvent) {
		// While dragging, the magnifier shows the finger position. For rotate and scale it centers
		// on the decoration's on-screen center instead. The overlay is still moved to the raw
		// finger point, and it is hidden on release.
		if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
			int signX = (int) motionEvent.getRawX();
			int signY = (int) motionEvent.getRawY();
			if (type == DecorationTouchType.RotateScale && targetDecoration != null) {
				Rect rect = new Rect();
				targetDecoration.getGlobalVisibleRect(rect);
				signX = rect.centerX();
				signY = rect.centerY();
			}

			showDrawView();
			if (selectionOverlay != null) {
				selectionOverlay.updateSelection(signX, signY);
			}

			moveDrawView((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
		} else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
			hideDrawView();
		}
	}

		public void handleKindChange(long kindId, boolean isCategory, RadioButton checkedView) throws JSONException {
		selectKind(kindId, isCategory, checkedView);
	}

	public void setSelectedKind(Model_CreationKind kind) {
		selectedKind = kind;
	}

	public void setCreationName(String name) {
		currentCreationName = name;
	}

	@Override
	public void onAttributesChanged(Map<String, String> colorMap, boolean isFilter) {

	}

	public void setBrushEnabled(boolean enabled) {
		getBrushManager().setValid(enabled);
	}

	public void setRootContainer(ViewGroup rootContainer) {
		this.rootContainer = rootContainer;
	}

	public void setSubLayout(LinearLayout subLayout) {
		this.subLayout = subLayout;
	}

	public void setKindRadioGroup(RadioGroup kindRadioGroup) {
		this.kindRadioGroup = kindRadioGroup;
	}

	public void setPreviewLayout(RelativeLayout previewLayout) {
		this.previewLayout = previewLayout;
	}

	public void setBrushManager(BrushController brushManager) {
		this.brushManager = brushManager;
	}

	public void setBrushSizeManager(EraserPanelController brushSizeManager) {
		this.brushSizeManager = brushSizeManager;
	}

	public void setDecorationManager(DecorationEditor decorationManager) {
		this.decorationManager = decorationManager;
	}

	@Override
	public boolean onOverlayDraw(View view, Canvas canvas, Rect rect) {
		boolean isSuccess = true;
		if (fragment != null && fragment.getActivity() != null) {
			// Captures the background again when it was never taken or has been recycled, for
			// example after releaseBackground.
			if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
				captureBackground();
			}
			// rect is the source region in display-sized bitmap coordinates. It is stretched over
			// the whole canvas, which is what zooms the region.
			Rect bgViewRect = new Rect(rect.left, rect.top, rect.right, rect.bottom);
			Matrix matrix = new Matrix();
			matrix.setScale(2, 2);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			paint.setStrokeWidth(10);

			canvas.save();
			Rect descRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
			if (backgroundBitmap != null) {
				// Shape 1 draws the region as a rectangle. Shape 2 clips to a circle of radius
				// half the overlay's visible width, centered at (radius, radius), so it fills the
				// square overlay. Other shapes draw no background.
				if (((SelectionOverlayView) view).getShape() == 1) {
					canvas.drawBitmap(backgroundBitmap, bgViewRect, descRect, paint);
				} else if (((SelectionOverlayView) view).getShape() == 2) {
					Path mPath = new Path();
					Rect tmpRect = new Rect();
					view.getGlobalVisibleRect(tmpRect);
					float width = (tmpRect.right - tmpRect.left) / 2;
					mPath.addCircle(width, width, width, Path.Direction.CW);
					canvas.drawARGB(0, 255, 255, 255);
					canvas.clipPath(mPath);
					canvas.drawBitmap(backgroundBitmap, bgViewRect, descRect, paint);
				}
			}
			// The edits are rendered only when the preview has been laid out and there is either a
			// drawn brush stroke or at least one decoration. The offscreen canvas is cleared first
			// so old strokes do not stay on.
			if (overlayBitmap != null && overlayCanvas != null && getPreviewLayout() != null && getPreviewLayout().getWidth() != 0
					&& ((brushLayout != null && brushLayout.getWidth() != 0 && brushManager != null && brushManager.isDrawed())
					|| (decorationLayer != null && decorationLayer.getWidth() != 0 && decorationManager != null && decorationManager.hasDecorations()))) {
				overlayCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
				getPreviewLayout().draw(overlayCanvas);
				canvas.drawBitmap(overlayBitmap, bgViewRect, descRect, paint);
			}
			// Restoring the canvas removes the circular clip before the overlay view draws
			// anything else.
			canvas.restore();
			isSuccess = true;
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Unregisters events, hides the decoration preview and the beauty layout, and removes the
	 * magnifier. Resetting lastItemId makes the next text decoration selection switch kinds again.
	 */
	public void close() {
		unregisterListeners();
		if (filterPanel != null) {
			filterPanel.logGesturesNullAlt();
		}
		if (decorationPreview != null) {
			decorationPreview.setBackgroundDrawable(null);
			decorationPreview.setVisibility(View.GONE);
		}

		if (beautyLayout.getVisibility() == View.VISIBLE) {
			beautyLayout.setVisibility(View.GONE);
			fragment.getListHelper().getBottomLayout().setVisibility(View.GONE);
		}

		removeDrawView();
		lastItemId = -1;
	}

	@Override
	public void onColorSelected(int finalColor) {

		// Stores the color, shows it in the swatch and pushes it into the brush attributes.
		setBrushColorValue(finalColor);
		colorPreview.setBackgroundColor(finalColor);
		colorPreview.invalidate();
		setBrushColor(finalColor);
	}

	@Override
	public void onActionMove(MotionEvent event) {

		int currentX = (int) event.getRawX();
		int currentY = (int) event.getRawY();
		showDrawView();
		if (selectionOverlay != null) {
			selectionOverlay.updateSelection(currentX, currentY);
		}

		moveDrawView(currentX, currentY);
	}

	@Override
	public void onDecorationSelected(View view) {
		showBottomPanel();
		if (view instanceof CustomTextView) {
			// The tag of a text decoration is parsed as the typeface index. A tag that is not
			// numeric throws NumberFormatException.
			int textIndex = Integer.valueOf(((CustomTextView) view).getTag().toString());
			// Switches to the text kind only when the filter panel's kind differs from the last
			// one seen, so repeated selections do not rebuild the panel.
			if (lastItemId != filterPanel.getKindId()) {
				lastItemId = filterPanel.getKindId();
				selectKind(CosplayFilterPanel.thirdSpecialKindId, true, null);
			}
			decorationManager.getToolPanel().getPanel().loadFromView(view);
			decorationManager.getToolPanel().getPanel().setTypefaceId(textIndex);
			CosplayFilterPanel.reserveIndex = Integer.valueOf(String.valueOf(CosplayFilterPanel.thirdSpecialKindId));
		} else if (view instanceof CustomImageView) {
			CustomImageView imageView = (CustomImageView) view;
			long currentKind = filterPanel.getKindId();
			// resolveKindIds returns {kind ID, sub-kind ID} for the image. The kind is rebuilt
			// only if either part differs from the current state; the matching button is always
			// highlighted.
			int[] location = filterPanel.resolveKindIds(imageView);
			CosplayFilterPanel.reserveIndex = location[0];
			CosplayFilterPanel.selectedKindId = location[1];
			int kindId = location[0];
			if (currentKind == kindId && lastSubIndex == location[1]) {
				decorationManager.getPanel().selectButtonForView(imageView);
			} else {
				lastSubIndex = location[1];
				selectKind(kindId, true, null);
				decorationManager.getPanel().selectButtonForView(imageView);
			}
		}
	}

	/**
	 * 切换底部面板的显示与隐藏
	 */
	public boolean toggleBottomLayout(boolean enabled) {
		// Acts only when enabled is true and returns whether it did. Hiding sets the right panel
		// to alpha 0 instead of hiding it, and showing restores alpha 1 after reselecting the
		// saved kind.
		boolean handled = false;
		if (enabled) {
			if (beautyLayout.centerPanel.getVisibility() == View.VISIBLE) {
				beautyLayout.centerPanel.setVisibility(View.GONE);
				beautyLayout.leftPanel.setVisibility(View.GONE);
				beautyLayout.radioGroupTop.setVisibility(View.GONE);
				getKindRadioGroup().setVisibility(View.GONE);
				beautyLayout.rightPanel.setAlpha(0.0F);
			} else {
				selectReservedKind();
				beautyLayout.setVisibility(View.VISIBLE);
				beautyLayout.centerPanel.setVisibility(View.VISIBLE);
				beautyLayout.leftPanel.setVisibility(View.VISIBLE);
				beautyLayout.radioGroupTop.setVisibility(View.VISIBLE);
				beautyLayout.rightPanel.setAlpha(1.0F);
			}
			handled = true;
		}
		return handled;
	}

	/**
	 * 显示美化面板
	 */
	public void showPanel() {
		// Rebuilds the top buttons when the kind data may have changed since the tokens were
		// cached.
		if (isUpdateTokenChanged()) {
			loadKindButtons();
		}
		// Animates only when the list helper's bar is not VISIBLE, which is 0.
		boolean animate = fragment.getListHelper().getBarVisibility() != 0;
		// A pending flag on the filter panel is consumed here, and the panel is not shown for this
		// call.
		if (filterPanel.isPending()) {
			filterPanel.setPendingFlag(false);
		} else {
			beautyLayout.centerPanel.setVisibility(View.VISIBLE);
			beautyLayout.leftPanel.setVisibility(View.VISIBLE);
			beautyLayout.radioGroupTop.setVisibility(View.VISIBLE);
			beautyLayout.rightPanel.setAlpha(1.0F);
			getKindRadioGroup().setVisibility(View.VISIBLE);
			if (animate) {
				beautyLayout.setVisibility(View.VISIBLE);
				// Both the layout and the bottom container slide on the Y axis from 300 to 0, with
				// a duration of 300.
				ViewAnimationUtils.translateY(beautyLayout, 300.0F, 0.0F, 300L, null);
				bottomContainer.setVisibility(View.VISIBLE);
				ViewAnimationUtils.translateY(bottomContainer, 300.0F, 0.0F, 300L, null);
			} else {
				beautyLayout.setVisibility(View.VISIBLE);
				bottomContainer.setVisibility(View.VISIBLE);
			}
			selectCurrentKind();
			if (filterPanel != null) {
				filterPanel.checkCurrentItem();
			}
			selectReservedKind();
			registerListeners();
		}
	}

	public void selectBrush(int brushIndex) {
		getBrushManager().setValid(true);
		getBrushManager().setBrushMode(brushIndex);
	}

	@Override
	public void onActionUp(MotionEvent event) {
		hideDrawView();
	}

	@Override
	public void onDecorationDeselected(View view) {
		if (view instanceof CustomTextView && getDecorationManager() != null) {
			clearDecorationText();
		}
	}

	public void setDrawingEnabled(boolean value) {
		isPanelShown = value;
	}

	public void createDrawView() {
		if (selectionOverlay == null) {
			selectionOverlay = new SelectionOverlayView(context);
			selectionOverlay.setDrawListener(this);
			if (fragment != null && fragment.backgroundView != null) {
				// The overlay side is two fifths of the background view's shorter side, in integer
				// math. For example, 1080x1440 gives 1080*2/5 = 432. Without a background view the
				// previous value of 200 stays.
				brushRadius = Math.min(fragment.backgroundView.getWidth(), fragment.backgroundView.getHeight()) * 2 / 5;
			}

			Rect bgViewRect = new Rect();
			fragment.backgroundView.getGlobalVisibleRect(bgViewRect);
			selectionOverlay.setBgViewRect(bgViewRect);

			// The overlay is a square of that side, pinned to the top-left of the container;
			// toggleAlignment receives touch points later.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(brushRadius, brushRadius);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			beautyLayout.container.addView(selectionOverlay, params);
		}
		// The overlay starts invisible, both on first creation and on later calls, until a move
		// shows it.
		selectionOverlay.setVisibility(View.INVISIBLE);
	}

	public void setPanelState(int panelState) {
		this.panelState = panelState;
	}

	@Override
	public void onActionCancel(MotionEvent event) {

		togglePanel(true);
	}

	/**
	 * Returns true only when the current module is "zbcz", there is some edit, and the view's
	 * Integer tag is a different module index. A tag that is not an Integer throws
	 * ClassCastException.
	 */
	public boolean isKindSelectable(View view) {

		int faceIndex = ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("zbcz");

		int index = ModelCosplay.getInstance().getCosplayModuleIndex();

		return faceIndex != ((Integer) view.getTag()).intValue() && hasBrushOrDecoration() && index == faceIndex;

	}

	public void removeDrawView() {
		if (selectionOverlay != null) {
			beautyLayout.container.removeView(selectionOverlay);
			selectionOverlay = null;
		}
	}

	public void setBrushColorValue(int color) {
		brushColor = color;
	}

	/**
	 * Touch y is compared against the top layout's Y and its height. Inside that band, the point
	 * is checked against the preview layout, or against the decoration preview when the preview
	 * layout is hidden.
	 */
	public void handleTouchOutside(MotionEvent ev) {
		boolean isInRect = false;
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		Rect rect = new Rect();

		fragment.getView().getGlobalVisibleRect(rect);

		// 根据触摸的位置，判断是否点在预览区域之外

		int bottomBarY = (int) fragment.topRelativeLayout.getY();
		int bottomBarLayoutHeight = fragment.topRelativeLayout.getHeight();

		// Touches are ignored outside the "zbcz" module, and isInRect stays false.
		if (fragment.topRelativeLayout == null || fragment.shareHelper.isZbczModule() == false) {

			// 图片还未生成时不处理

		} else if (y >= bottomBarY && y <= bottomBarLayoutHeight) {

			if (getPreviewLayout() != null && getPreviewLayout().getVisibility() == View.VISIBLE) {

				int margin_Y = (int) getPreviewLayout().getY();
				int margin_X = (int) getPreviewLayout().getX();

				int width = getPreviewLayout().getWidth();
				int height = getPreviewLayout().getHeight();

				// Despite its name, isInRect is set when the point lies outside the preview box.
				if (x < margin_X || x > margin_X + width || y < margin_Y || y > margin_Y + height) {

					isInRect = true;

				}

			} else if (decorationPreview != null && decorationPreview.getVisibility() == View.VISIBLE) {

				int margin_Y = (int) decorationPreview.getY();
				int margin_X = (int) decorationPreview.getX();

				int width = decorationPreview.getWidth();
				int height = decorationPreview.getHeight();

				if (x < margin_X || x > margin_X + width || y < margin_Y || y > margin_Y + height) {

					isInRect = true;
				}
			}

		}

		if (isInRect == true) {

			if (getDecorationManager() != null) {

				// A touch outside the preview first deselects the current decoration and clears
				// its text panel. It toggles the bottom panel only when nothing is selected.
				if (getDecorationManager().getCurrentView() == null) {

					togglePanel(true);

				} else {

					getDecorationManager().deselectCurrent();

					if (getDecorationManager() != null) {
						clearDecorationText();
					}

				}

			} else {
				togglePanel(true);
			}
		}
	}

	public void showDrawView() {
		if (selectionOverlay != null && selectionOverlay.getVisibility() != View.VISIBLE) {
			selectionOverlay.setVisibility(View.VISIBLE);
		}
	}

	public void hideDrawView() {
		if (selectionOverlay != null) {
			selectionOverlay.clearOverlay();
			selectionOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载一级分类按钮
	 */
	public void loadKindButtons() {
		// The maps and the group are cleared first, so repeated calls rebuild the buttons instead
		// of adding duplicates.
		radioButtonsByKind.clear();
		getKindRadioGroup().removeAllViews();
		CreationProvider creationProvider = ModelCosplay.getInstance().getCreationProvider();
		ArrayList<Model_CreationKind> kinds = creationProvider.getKinds();
		// The three fixed kinds use keys whose sorted string order puts them first, in the order
		// "00000", "10000", "20000".
		labelByKey = new HashMap<String, String>();
		labelByKey.put("00000", "滤镜");
		labelByKey.put("10000", "画笔");
		labelByKey.put("20000", "文字");
		Map<String, String> creationKindMap = new HashMap<String, String>();
		Map<String, String> allKindMap = new HashMap<String, String>();
		if (kinds != null) {
			for (int i = 0; i < kinds.size(); i++) {
				// Each creation kind's key gets (index+3)*100000 added to it. For example, index 0
				// with ID 7 gives "300007" and index 1 with ID 2 gives "400002", so for small IDs
				// the string sort keeps list order.
				creationKindMap.put(String.valueOf(kinds.get(i).getID() + (i + 3) * 100000), kinds.get(i).getName_cn());
			}
		}
		Object[] fixedKeys = labelByKey.keySet().toArray();
		Arrays.sort(fixedKeys);
		// Both groups share one label map so addKindButtons can look up any key.
		allKindMap.putAll(labelByKey);
		allKindMap.putAll(creationKindMap);
		List<Object[]> keyGroups = new ArrayList<Object[]>();
		keyGroups.add(fixedKeys);
		// Tokens are cached only when creation kinds exist, and the creation buttons are added
		// after the fixed ones.
		if (creationKindMap.size() > 0) {
			loadUpdateTokens();
			Object[] creationKeys = creationKindMap.keySet().toArray();
			Arrays.sort(creationKeys);
			keyGroups.add(creationKeys);
		}
		for (int i = 0; i < keyGroups.size(); i++) {
			addKindButtons(keyGroups.get(i), creationProvider, allKindMap);
		}
	}

	public void selectReservedKind() {
		selectKind(CosplayFilterPanel.reserveIndex, true, null);
	}

	public RadioGroup getKindRadioGroup() {
		return kindRadioGroup;
	}

	public void refreshDecorationColor() {
		if (getDecorationManager() != null) {
			getDecorationManager().refreshToolPanel();
		}
	}

	public void refreshBrushColor() {
		if (getBrushManager() != null) {
			getBrushManager().show();
		}
	}

	public float getBrushScale() {
		// The smaller of the two scales is the factor that fits the image into the display size.
		// The same factor scales the background capture, and its reciprocal scales the saved
		// bitmaps.
		return scaleX > scaleY ? scaleY : scaleX;
	}

	public boolean layoutPreview() {
		boolean isSuccess = true;
		if (getPreviewLayout() != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayWidth, displayHeight);
			// Margins come from the rounded center offsets, so with the 180 offset from
			// setPreviewSize the preview sits 180 px down.
			layoutParams.leftMargin = (int) (offsetX + 0.5F);
			layoutParams.topMargin = (int) (offsetY + 0.5F);
			getPreviewLayout().setLayoutParams(layoutParams);

		} else {
			isSuccess = false;
		}
		return isSuccess;
	}

	public void releaseBackground() {
		ImageUtil.recycleBitmap(backgroundBitmap);
		backgroundBitmap = null;
	}

	@Override
	public void onClick(View view) {
		// Only a view of exactly the RadioButton class counts here, not a subclass. The tag must
		// be a Long.
		boolean isRadioButton = view.getClass().equals(RadioButton.class);
		RadioButton radioButton = (RadioButton) view;
		long kindId = (Long) radioButton.getTag();
		if (isRadioButton) {
			// Clicking the kind already held in reserveIndex only toggles the panel, without
			// updating isSubPanelOpen. Any other kind is stored in reserveIndex and opened.
			if (CosplayFilterPanel.reserveIndex == kindId) {
				togglePanel(false);
				return;
			}
			CosplayFilterPanel.reserveIndex = (int) kindId;
			onKindClicked(radioButton, (int) kindId);
		}
		view.getId();
	}

	/**
	 * The previous capture is always recycled. The field stays null when the background view has
	 * no drawable or bitmap. The drawable is cast to BitmapDrawable.
	 */
	public void captureBackground() {
		if (fragment != null && fragment.getActivity() != null) {
			ImageUtil.recycleBitmap(backgroundBitmap);
			backgroundBitmap = null;
			BitmapDrawable drawable = (BitmapDrawable) fragment.backgroundView.getDrawable();
			if (drawable != null) {
				Bitmap originalBitmap = drawable.getBitmap();
				if (originalBitmap != null) {
					// Scaling by getBrushScale brings the image to the display size shared with
					// overlayBitmap.
					backgroundBitmap = ImageUtil.scaleBitmap(originalBitmap, getBrushScale());
				}
			}
		}
	}

	public void layoutDecorationManager() {
		if (getDecorationManager() != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayWidth, displayHeight);

			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			getDecorationManager().setContainerLayout(layoutParams);
		}
	}

	public void layoutBrushManager() {
		if (getBrushManager() != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayWidth, displayHeight);
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			getBrushManager().setContainerLayoutParams(layoutParams);
		}
	}

	/**
	 * 选中当前分类对应的按钮
	 */
	public void selectCurrentKind() {
		// Finds which creation kind has a sub-kind whose ID equals reserveIndex. When none
		// matches, topIndex and location stay 0, which selects the first fixed button.
		RadioGroup topGroup = getKindRadioGroup();
		int[] location = new int[2];
		int topIndex = 0;
		ArrayList<Model_CreationKind> allKinds = ModelCosplay.getInstance().getCreationProvider().getKinds();
		if (allKinds != null) {
			boolean found = false;
			for (int i = 0; i < allKinds.size(); i++) {
				ArrayList<Model_CreationKind> subKinds = allKinds.get(i).getSubKindList();
				if (subKinds != null) {
					for (int j = 0; j < subKinds.size(); j++) {
						if (subKinds.get(j) != null) {
							long currentKindID = subKinds.get(j).getID();
							if (CosplayFilterPanel.reserveIndex == currentKindID) {
								location[0] = (int) (long) i;
								location[1] = (int) (long) j;
								// Creation kind buttons come after the fixed buttons, so kind
								// index i is child i plus the fixed count. With three fixed
								// labels, index 1 is child 4.
								topIndex = i + labelByKey.size();
								found = true;
								break;
							}
						}
					}
					if (found) {
						break;
					}
				}
			}
		}

		((RadioButton) topGroup.getChildAt(topIndex)).setChecked(true);

		// Takes child location[0] from the filter panel's bottom bar and checks it when that child
		// exists.
		RadioButton bottomButton = (RadioButton) filterPanel.bottomBar.radioGroup.getChildAt(location[0]);
		if (bottomButton != null) {
			bottomButton.setChecked(true);
		}
	}

	/**
	 * 重置所有选项数据
	 */
	public void resetBrushState() {
		// Clears decorations and brush strokes, locks both tools and clears the filter-changed
		// flag. The magnifier and the visible layout are left as they are.
		getDecorationManager().clearAll();
		getBrushManager().release();
		disableBrushControls();
		filterPanel.setFilterChanged(false);
	}

	/**
	 * 关闭贴纸显示和选中状态
	 */
	public void closeDecorations() {
		getDecorationManager().deselectCurrent();
		getDecorationManager().resetDirty(false);
	}

	/**
	 * Records the theme code and the current filter index, then adds decoration data and bitmaps
	 * only when there is content. The return value is always an empty string.
	 */
	public String saveCurrentHistory() {
		String themeCode = ModelCosplay.getInstance().getCurThemeCode();
		ModelBeautyBGHistory modelBeautyBGHistory = ModelCosplay.getInstance().getModelBeautyBGHistory();
		BeautyBGHistoryItem item = new BeautyBGHistoryItem();
		item.setThemeCode(themeCode);
		item.setFilterIndex(CosplayFilterPanel.currentFilterIndex);

		Bitmap b_brushBitmap = null;
		Bitmap b_decorationSaveBitmap = null;
		Bitmap bitmapPreview = null;

		// The reciprocal of the display scale maps screen layout back to image pixels. With a
		// scale of 1.08 this is about 0.926, so a 1080 px layer draws into 1000 px.
		float stdW = 1.0F / getBrushScale();
		float stdH = 1.0F / getBrushScale();
		List<View> list = decorationManager.getDecorationViews();
		if (list != null && list.size() > 0) {
			List<DecorationItem2> decorationList = new ArrayList<DecorationItem2>();
			for (View v : list) {
				DecorationItem2 dItem = new DecorationItem2();
				if (v instanceof CustomTextView) {
					CustomTextView custom = (CustomTextView) v;
					// Type 0 marks text: it keeps color, size converted from px to sp, text and
					// font. Type 1 marks an image: it keeps resource name and IDs.
					dItem.setType(0);
					dItem.setColor(custom.getCurrentTextColor()); //文字颜色
					dItem.setTextSize((float) DeviceInfoUtils.px2sp(fragment.getActivity(), custom.getTextSize()));
					dItem.setText(custom.getText().toString());
					dItem.setFontStyle(custom.getFontStyle());
					dItem.setTypefaceFileName(custom.getTypefaceFileName());
					
				} else {
					CustomImageView customImageView = (CustomImageView) v;
					dItem.setType(1);
					dItem.setResName(customImageView.getResName());
					dItem.setDecorationId(customImageView.getDecorationId());
					dItem.setItemId(customImageView.getItemId());
				}
				// Bounds, rotation and scaleX are stored for both types, so only the X scale is
				// stored.
				dItem.setBounds(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
				dItem.setRotation(v.getRotation()); // 角度
				dItem.setScale(v.getScaleX());
				decorationList.add(dItem);
			}
			item.setDecorationItems(decorationList);

			// 保存要使用的decoration
			b_decorationSaveBitmap = decorationManager.snapshotContainer(1.0f, 1.0f);

			// 根据贴纸控件和背景图片做出来的缩略图
			Bitmap bp = ((BitmapDrawable) fragment.backgroundView.getDrawable()).getBitmap();

			// The decorations' parent layout is drawn at the reciprocal scale onto a bitmap the
			// size of the background image, which gives a thumbnail of the decorations in image
			// coordinates.
			ViewGroup layout = (ViewGroup) list.get(0).getParent();

			bitmapPreview = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmapPreview);
			canvas.scale(stdW, stdH);
			layout.draw(canvas);
		}

		// The brush layer is sampled at the same reciprocal scale, and only when something has
		// been drawn.
		if (getBrushManager().isDrawed()) {
			b_brushBitmap = getBrushManager().sampleBitmap(stdW, stdH);
		}

		modelBeautyBGHistory.saveHistory(HistoryType.BeautyBG, item, b_brushBitmap, b_decorationSaveBitmap, bitmapPreview);

		// The brush and decoration bitmaps are recycled once the history call returns.
		ImageUtil.recycleBitmap(b_brushBitmap);
		ImageUtil.recycleBitmap(b_decorationSaveBitmap);
		return "";
	}

	public void resetAll() {

		// Switches the action bar back to its primary state, clears all edits and static filter
		// state, and then runs close.
		fragment.actionBarView.switchToPrimary();

		setCreationName("");

		getBrushManager().release();
		getDecorationManager().clearAll();
		getDecorationManager().deselectCurrent();
		disableBrushControls();

		CosplayFilterPanel.selectedIndex = 0;
		filterPanel.bPressFilterItem = false;
		getBrushManager().recyclePreview();
		
		close();
	}

	public void openSaveView() {

		// Shows the loading dialog before starting ResetRunnable on a new background thread.
		fragment.showProgress(context.getString(R.string.cosplayloading), false);

		Thread thread = new Thread(new ResetRunnable(this));
		thread.start();
	}

	/**
	 * Checks whether the brush is ready, the decorations are dirty or the filter selection has
	 * changed; isKindSelectable uses it.
	 */
	public boolean hasBrushOrDecoration() {
		return getBrushManager().isBrushReady() || getDecorationManager().isDirty() || filterPanel.hasSelectionChanged();
	}

	/**
	 * Checks for drawn strokes, existing decorations or filter changes; showSaveDialog uses it to
	 * decide whether anything needs saving.
	 */
	public boolean hasUnsavedEdits() {
		return getBrushManager().isDrawed() || getDecorationManager().hasDecorations() || filterPanel.hasFilterChanges();
	}

}
