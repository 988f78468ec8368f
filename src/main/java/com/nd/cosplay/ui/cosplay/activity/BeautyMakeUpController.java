/*
 * Drives the beauty make-up face-type picker on the cosplay screen. It reads the current theme's
 * layer JSON and keeps only the face layers. It then loads the feature list from a bundled asset
 * and fills a radio group with one button per face type, each button's icon chosen by drawable
 * name. A button click maps its tag back to a type name through faceIndexByName, stores that name
 * on the selected face's parameters and starts ApplyThemeTask on a new thread. Touches on per-face
 * thumbnail ImageViews change selectedFaceIndex and re-sync the checked button. Most handlers act
 * only while currentMode is 1.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.common.engine.data.CosplayFaceOutline;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.widget.CustomRadioButton;
import com.nd.cosplay.ui.common.TouchEventListener;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_BeautyMakeUp;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottom_BM;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottom_BMSubItems;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also the click listener of every face-type button it inflates, so button clicks arrive in
 * onClick below.
 */
public class BeautyMakeUpController implements View.OnClickListener {
    private static final String TAG = BeautyMakeUpController.class.getSimpleName();
    private FragementCosplay fragment;
    public LayoutBottom_BMSubItems subItemsView;
    private List<CosplayLayer> layers;
    private Model_BeautyMakeUp beautyMakeUpModel;
    private List<Model_BeautyMakeUp.BeuatyMakeUpFaceData> makeUpFaceData;
    private Context context;
    private FaceAdjustHelper themesHelper;
    private ViewGroup container;
    /**
     * Static snapshot of each face's type name, keyed by the face's position in the face-params
     * list; filled by fillFaceTypeNames, then written back and cleared by saveFaceTypeNames.
     */
    public static Map<Integer, String> facetypeNames;
    public final int initialIndex = 0;
    /**
     * Gate for onClick: set to false when a click is accepted, so further clicks are ignored while
     * it stays false.
     */
    boolean clickEnabled = true;
    /**
     * Maps a face-type name to the button index used as that button's tag; selectFaceByIndex and
     * updateSelectedFace read it in opposite directions.
     */
    private Map<String, Integer> faceIndexByName = new HashMap();
    /**
     * Mode 1 is make-up mode, where clicks, touches and gesture registration are handled;
     * switchMode(0) returns the action bar to its primary state.
     */
    private int currentMode = 0;
    String itemCode = "";
    String themeCode = "";
    /**
     * One outline list per face layer, indexed like the face layers; filled only while empty, so
     * clearOutlines must run before it can pick up a new theme.
     */
    private List<List<CosplayFaceOutline>> faceOutlines = new ArrayList();
    private LayoutBottom_BM bottomPanel;
    private TouchEventListener touchListener = null;
    private boolean handlingTouch = false;
    private boolean started = false;
    private boolean touchEnabled = true;
    /**
     * Thumbnails keyed by their loop position as a decimal string, such as "0" and "1".
     */
    private Map<String, ImageView> thumbnailViews = new HashMap();
    /**
     * -1 means no face has been picked; most readers treat it as face 0.
     */
    int selectedFaceIndex = -1;
    /**
     * False when the selected face layer has no outline data; while false, clicks are ignored and
     * selectFaceByIndex does not store the type name.
     */
    private boolean autoApply = true;
    /**
     * Handler whose message 0 gives the thumbnail under key "0" the selected-head background.
     */
    Handler thumbnailHandler = new ThumbnailHandler(this);
    private TouchEventListener gestureCallback = new ThemesGestureListener(this);
    /**
     * Set after the first switchMode(1), so the history backup in saveAndSwitchTheme runs once
     * until the flag is reset.
     */
    private boolean pendingRefresh;

    public BeautyMakeUpController(Context context, ViewGroup container, LayoutBottom_BM bottom, LayoutBottom_BMSubItems top, FragementCosplay fragment) {
        this.context = context;
        this.subItemsView = top;
        this.container = container;
        this.bottomPanel = bottom;
        this.fragment = fragment;
        this.themesHelper = new FaceAdjustHelper(this.fragment, this.context, this.container);
    }

    /**
     * Rebuilds the face-type buttons for the selected face. It loads the face layers and feature
     * list, clamps the face index, and drops outlines with fewer than 7 points. It then adds a
     * button for each feature whose name matches an outline with exactly 7 points. Buttons are
     * numbered in feature-list order. For example, features [eye, nose] with 7-point outlines
     * [nose, eye] give eye index 0 and nose index 1. If no outline is usable, a single default
     * button is added instead.
     */
    private void rebuildFaceButtons() {
        if(this.subItemsView != null) {
            // A fresh LayoutBottom_BMSubItems is made so that buttons from the previous build are
            // discarded.
            this.clearSubItems();
            this.recreateSubItems();
        }

        this.loadThemeLayers();
        // Compares each already face-filtered layer's file mode with 2 before caching its outline
        // list.
        if(this.faceOutlines.size() == 0) {
            for(int i = 0; i < this.layers.size(); ++i) {
                if(this.layers.get(i) != null && ((CosplayLayer)this.layers.get(i)).getFileMode() == 2) {
                    this.faceOutlines.add(((CosplayLayer)this.layers.get(i)).getFaceOutlineData());
                }
            }
        }

        this.refreshCodes();
        // Cleared before renumbering, so names from an earlier theme cannot point at stale button
        // indices.
        this.faceIndexByName.clear();
        int faceIndex = this.getSelectedFaceIndex();
        if(faceIndex == -1) {
            faceIndex = 0;
        }

        // A face with no stored parameters falls back to face 0.
        if(ModelCosplay.getInstance().getUseFaceParamByFaceIndex(faceIndex) == null) {
            faceIndex = 0;
        }

        // Clamps to the last face layer; for example, index 5 with 2 layers becomes 1, and with no
        // layers it becomes -1.
        if(faceIndex > this.layers.size() - 1) {
            faceIndex = this.layers.size() - 1;
        }

        // With no face layers loadThemeLayers has already added the default button.
        if(faceIndex < 0) {
            return;
        }

        if(this.layers.get(faceIndex) == null) {
            this.addFaceButton(0, this.getDefaultFaceType(), false);
        } else {
            boolean handled = false;
            List curFaceOutline = ((CosplayLayer)this.layers.get(faceIndex)).getFaceOutlineData();
            if(curFaceOutline != null && curFaceOutline.size() != 0) {
                // Drop outlines that do not have the full set of 7 points
                for(int index = curFaceOutline.size() - 1; index >= 0; --index) {
                    if(((CosplayFaceOutline)curFaceOutline.get(index)).getPoints().length < 7) {
                        curFaceOutline.remove(index);
                    }
                }
            } else {
                this.addFaceButton(0, this.getDefaultFaceType(), false);
                handled = true;
            }

            // A used-face count of 0 later forces the default button instead of per-type buttons.
            int curUseFaceNum = ModelCosplay.getInstance().getCurUseFaceNum();
            if(!handled) {
                // With a single outline entry that is null there is nothing to match, so only the
                // default button is shown.
                if(this.faceOutlines != null && this.faceOutlines.size() == 1 && this.faceOutlines.get(faceIndex) == null) {
                    this.addFaceButton(0, this.getDefaultFaceType(), false);
                    handled = true;
                }

                if(!handled) {
                    int buttonIndex = 0;
                    int j;
                    for(int curFaceData = 0; curFaceData < this.makeUpFaceData.size(); ++curFaceData) {
                        if(this.makeUpFaceData.get(curFaceData) instanceof Model_BeautyMakeUp.BeuatyMakeUpFaceData) {
                            if(this.faceOutlines.get(faceIndex) == null) {
                                continue;
                            }

                            List facetype = this.faceOutlines.get(faceIndex);
                            String calibrationOutline = ((Model_BeautyMakeUp.BeuatyMakeUpFaceData)this.makeUpFaceData.get(curFaceData)).getFaceMode();
                            // Feature entries named "mu" and "shen" never get a button.
                            if(calibrationOutline.equals("mu")) {
                                continue;
                            }

                            if(calibrationOutline.equals("shen")) {
                                continue;
                            }

                            // The break leaves exactly one default button when the face has no
                            // outlines or no face is in use.
                            if(facetype == null || facetype.size() == 0 || curUseFaceNum == 0) {
                                this.addFaceButton(0, this.getDefaultFaceType(), false);
                                break;
                            }

                            for(j = 0; j < facetype.size(); ++j) {
                                if(((CosplayFaceOutline)facetype.get(j)).getPoints().length != 0) {
                                    String count = ((CosplayFaceOutline)facetype.get(j)).getName();
                                    int i1 = ((CosplayFaceOutline)facetype.get(j)).getPoints().length;
                                    // A button is added only for an outline whose name equals the
                                    // feature's face mode and that has exactly 7 points;
                                    // buttonIndex increases only here, so tags stay consecutive
                                    // from 0.
                                    if(calibrationOutline.equals(count) && i1 == 7) {
                                        this.addFaceButton(buttonIndex, calibrationOutline, false);
                                        this.faceIndexByName.put(count, Integer.valueOf(buttonIndex));
                                        ++buttonIndex;
                                    }
                                }
                            }
                        }

                        this.setFaceIndexMap(this.faceIndexByName);
                    }
                }
            }

            // The gesture is registered and the panel attached only after the buttons exist.
            // updateSelectedFace then uses the freshly built name map to check the right button.
            this.registerMakeUpGesture();
            this.container.addView(this.subItemsView);
            this.updateSelectedFace();
        }

    }

    private void resetFaceState() {
        this.fragment.actionBarView.switchToPrimary();
    }

    /**
     * Parses the current theme's layer JSON with the shared Gson instance and keeps only the face
     * layers. If any face layers remain, the feature list is read from the asset
     * cosres/feature/feature_face.json. Otherwise one default button is added. If the theme is not
     * found, nothing is loaded and the lists stay as clearLists left them.
     */
    private void loadThemeLayers() {
        this.refreshCodes();
        this.clearLists();
        Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(this.itemCode, this.themeCode);
        if(theme != null) {
            String jsonFile = theme.getJsonFile().getFilePath();
            jsonFile = CosplayDataManager.getInstance().loadJsonStr(jsonFile);
            CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(jsonFile, CosplayLayers.class);
            if(layers != null) {
                // Keep only the face layers
                for(int i = layers.getLayers().size() - 1; i >= 0; --i) {
                    // Walking from the end keeps the remaining indices valid while entries are
                    // removed.
                    if(((CosplayLayer)layers.getLayers().get(i)).getFileMode() != CosplayLayer.FileMode.Face.ordinal()) {
                        layers.getLayers().remove(i);
                    }
                }

                this.layers = layers.getLayers();
                if(this.layers != null && this.layers.size() != 0) {
                    jsonFile = this.readAssetText("cosres/feature", "feature_face.json");
                    this.beautyMakeUpModel = (Model_BeautyMakeUp)ModelCosplay.getInstance().getGson().fromJson(jsonFile, Model_BeautyMakeUp.class);
                    this.makeUpFaceData = this.beautyMakeUpModel.getFeature();
                } else {
                    this.addFaceButton(0, this.getDefaultFaceType(), false);
                }

            }
        }
    }

    private void refreshCodes() {
        this.itemCode = ModelCosplay.getInstance().getCurItemCode();
        this.themeCode = ModelCosplay.getInstance().getCurThemeCode();
    }

    private void clearLists() {
        // Clears the existing lists in place rather than replacing them, so any other holder of
        // the same list objects also sees them emptied.
        if(this.layers != null && this.layers.size() > 0) {
            this.layers.clear();
        }

        if(this.makeUpFaceData != null && this.makeUpFaceData.size() > 0) {
            this.makeUpFaceData.clear();
        }

    }

    /**
     * Joins path and file name with a slash, so ("cosres/feature", "feature_face.json") opens
     * cosres/feature/feature_face.json. On IOException it logs the error and returns null.
     */
    private String readAssetText(String path, String fileName) {
        AssetManager am = this.context.getAssets();

        try {
            path = path + "/";
            InputStream in = am.open(path + fileName);
            String readString = ImageUrlHelper.readStream(in);
            in.close();
            return readString;
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e("COSPLAY", "Failed in _buildJsonStr_Asset. Exception thrown: " + ex);
            return null;
        }
    }

    /**
     * Turns a button index back into a face-type name by scanning faceIndexByName for the entry
     * whose value equals the index. It logs the chosen type and, in mode 1 with autoApply set,
     * stores the name on the selected face. The theme layers are reloaded here only to bound the
     * layer index.
     */
    private void selectFaceByIndex(int mode, int index) {
        this.refreshCodes();
        Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(this.itemCode, this.themeCode);
        if(theme != null) {
            String jsonFile = theme.getJsonFile().getFilePath();
            jsonFile = CosplayDataManager.getInstance().loadJsonStr(jsonFile);
            CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(jsonFile, CosplayLayers.class);
            if(layers != null) {
                List layersList = layers.getLayers();
                if(layersList != null && layersList.size() != 0) {
                    String calibrationOutline = "";
                    if(this.beautyMakeUpModel != null && this.beautyMakeUpModel.getFeature() != null && this.beautyMakeUpModel.getFeature().get(index) != null) {
                        // Look up the face type name mapped to the given button index
                        Iterator result = this.faceIndexByName.keySet().iterator();

                        while(result.hasNext()) {
                            String curFaceData = (String)result.next();
                            if(index == ((Integer)this.faceIndexByName.get(curFaceData)).intValue()) {
                                calibrationOutline = curFaceData;
                            }
                        }
                    }

                    if(calibrationOutline != null && !calibrationOutline.equals("")) {
                        int layerIndex = this.getSelectedFaceIndex();
                        // Unlike rebuildFaceButtons, both -1 and an out-of-range index fall back
                        // to 0. This list is not filtered to face layers, so the bound is the
                        // theme's full layer count.
                        if(layerIndex == -1) {
                            layerIndex = 0;
                        } else if(layerIndex > layersList.size() - 1) {
                            layerIndex = 0;
                        }

                        EventLogger.logFaceType(this.context, calibrationOutline);
                        if(mode == 1 && this.autoApply) {
                            this.applyFaceTypeName(calibrationOutline, (CosplayLayer)layersList.get(layerIndex));
                        }

                    }
                }
            }
        }
    }

    /**
     * Builds the icon name from the type name, so "def" looks up drawable btn_beuatymakup_def;
     * getIdentifier yields 0 when no such drawable exists. The index becomes the button's tag,
     * which onMakeUpSelected reads back.
     */
    private void addFaceButton(int index, String makeUpFeatureName, boolean reuse) {
        if(this.subItemsView != null) {
            String makeUpFeatureIconUri = "btn_beuatymakup_" + makeUpFeatureName;
            int imageId = this.context.getResources().getIdentifier(makeUpFeatureIconUri, "drawable", this.context.getPackageName());
            RadioGroup container = this.subItemsView.radioGroup;
            CustomRadioButton btnMakeUp;
            if(reuse) {
                if(container.getChildCount() >= index + 1) {
                    btnMakeUp = (CustomRadioButton)container.getChildAt(index - 1);
                }
            } else {
                btnMakeUp = (CustomRadioButton) LayoutInflater.from(this.context).inflate(2130903073, container, false);
                btnMakeUp.setTag(Integer.valueOf(index));
                btnMakeUp.setChecked(false);
                btnMakeUp.setOnClickListener(this);
                btnMakeUp.setBackgroundResource(imageId);
                // Inserts before the group's current last child, so that child stays last; in an
                // empty group the position is -1, which appends.
                container.addView(btnMakeUp, container.getChildCount() - 1);
            }

        }
    }

    /**
     * Acts only when face parameters exist and at least one face is in use. It stores the type for
     * the tapped button's index and checks that button. If checkCanCosplay allows it, it shows the
     * waiting dialog and applies the theme on a background thread.
     */
    private void onMakeUpSelected(View view) {
        if(ModelCosplay.getInstance().getCosplayFaceParams() != null && ModelCosplay.getInstance().getCurUseFaceNum() != 0) {
            int index = ((Integer)view.getTag()).intValue();
            this.selectFaceByIndex(this.getCurrentMode(), index);
            this.subItemsView.selectItem(index);
            this.refreshCodes();
            if(ModelCosplay.getInstance().checkCanCosplay(this.context, this.itemCode, this.themeCode, -1)) {
                String strSaving = FragementCosplay.getInstance().getActivity().getString(R.string.cos_cosplaywaitting);
                FragementCosplay.getInstance().showProgress(strSaving, true);
                (new Thread(new ApplyThemeTask(this))).start();
            }

        }
    }

    /**
     * Writes the type name onto the selected face's parameters, treating -1 as face 0, and
     * persists them; a face without parameters is left untouched.
     */
    private void applyFaceTypeName(String facetypename, CosplayLayer layer) {
        int faceIndex = this.getSelectedFaceIndex();
        if(faceIndex == -1) {
            faceIndex = 0;
        }

        ModelCosplayFaceParams.COSFaceParam useFaceParam = ModelCosplay.getInstance().getUseFaceParamByFaceIndex(faceIndex);
        if(useFaceParam != null) {
            useFaceParam.setFacetypename(facetypename);
            ModelCosplay.getInstance().saveCosplayFaceParams();
        }

    }

    /**
     * Each hit test compares the event's raw coordinates, truncated to int, with a view's global
     * visible rectangle or with the action helper's toggle area.
     */
    boolean isTouchInContainer(MotionEvent ev) {
        int touchX = (int)ev.getRawX();
        int touchY = (int)ev.getRawY();
        Rect containerRect = new Rect();
        this.container.getGlobalVisibleRect(containerRect);
        return containerRect.contains(touchX, touchY);
    }

    boolean isTouchInBottomPanel(MotionEvent ev) {
        int touchX = (int)ev.getRawX();
        int touchY = (int)ev.getRawY();
        Rect bottomPanelRect = new Rect();
        this.bottomPanel.radioGroup.getGlobalVisibleRect(bottomPanelRect);
        return bottomPanelRect.contains(touchX, touchY);
    }

    boolean isTouchInGestureArea(MotionEvent ev) {
        int touchX = (int)ev.getRawX();
        int touchY = (int)ev.getRawY();
        boolean hit = this.fragment.getCosplayActionHelper().isPointInToggle(touchX, touchY);
        return hit;
    }

    boolean isTouchInActionBar(MotionEvent ev) {
        int touchX = (int)ev.getRawX();
        int touchY = (int)ev.getRawY();
        Rect actionBarRect = new Rect();
        // Uses the activity action bar's custom view as the action-bar area.
        View customView = FragementCosplay.getInstance().getActivity().getActionBar().getCustomView();
        customView.getGlobalVisibleRect(actionBarRect);
        return actionBarRect.contains(touchX, touchY);
    }

    /**
     * Rebuilds the make-up panel unless the radio group has exactly two more children than the
     * face's outline list and that list has 7 entries. For example, 9 children and 7 outlines
     * leave the panel alone, while 8 children trigger a full rebuild through switchMode(1).
     */
    private void refreshAfterRemoval(int faceButtonIndex) {
        int currentChildCount = this.subItemsView.radioGroup.getChildCount();
        int currentFaceOutlineSize = this.getOutlineCount(faceButtonIndex);
        if(currentChildCount != currentFaceOutlineSize + 2 || currentFaceOutlineSize != 7) {
            this.onModeChanged(this.getCurrentMode());
            this.container.removeAllViews();
            this.switchMode(1);
            this.showMakeUpPanel();
        }

    }

    /**
     * Removes the listener that registerGestureListener added under the same key.
     */
    public void releaseThemesGesture() {
        FragementCosplay.getInstance().getCustomGesturesHandler().removeTouchListener("CosplayBMThemesHelper");
    }

    /**
     * The container is always emptied first. Mode 1 rebuilds the buttons and backs up history only
     * while no refresh is pending. Mode 0 resets the action bar. Any other value leaves the
     * container empty.
     */
    public void switchMode(int mode) {
        this.container.removeAllViews();
        if(mode == 1) {
            this.rebuildFaceButtons();
            if(!this.isPendingRefresh()) {
                this.saveAndSwitchTheme();
                this.setPendingRefresh(true);
            }
        } else if(mode == 0) {
            this.resetFaceState();
        }

    }

    public void postThumbnailUpdate(int x, int y, int width, int height, ImageView thumbnail, int faceIndex) {
        // Posting onto the thumbnail runs the refresher on the UI thread once the view processes
        // its queue; the arguments are passed to FaceItemRefresher in a different order.
        thumbnail.post(new FaceItemRefresher(this, thumbnail, faceIndex, width, height, x, y));
    }

    public void setTouchListener(TouchEventListener listener) {
        this.touchListener = listener;
    }

    /**
     * Replaces the per-face thumbnails. For each listed face, it adds a transparent, disabled
     * ImageView to the fragment's top layout and stores it under its loop position. It maps the
     * face rectangle to screen space and posts a refresher for faces that have a name. The loop
     * stops at the first null rectangle or when no face data exists; the view for that position
     * has already been added by then.
     */
    public void createThumbnails(Model_BGTheme theme, RectF[] faceRectFs, ArrayList<Integer> faceIndexList) {
        FragmentActivity ctx = this.fragment.getActivity();
        RelativeLayout resourceList = this.fragment.topRelativeLayout;
        this.hideThumbnails();
        float touchX = this.fragment.getTouchX();
        float touchY = this.fragment.getTouchY();
        PointF touchPoint = new PointF(touchX, touchY);
        float screenW = (float)this.fragment.backgroundView.getMeasuredWidth();
        float screenH = (float)this.fragment.backgroundView.getMeasuredHeight();
        PointF screenSize = new PointF(screenW, screenH);

        for(int idx = 0; idx < faceIndexList.size(); ++idx) {
            int faceIndex = ((Integer)faceIndexList.get(idx)).intValue();
            float viewWidth;
            if(touchPoint.x < touchPoint.y) {
                viewWidth = screenSize.y * (touchPoint.x / touchPoint.y);
            } else {
                viewWidth = screenSize.x * (touchPoint.y / touchPoint.x);
            }

            ImageView thumbnail = new ImageView(ctx);
            thumbnail.setAlpha(0.0F);
            thumbnail.setEnabled(false);
            resourceList.addView(thumbnail);
            this.thumbnailViews.put("" + idx, thumbnail);
            this.setThumbnailViews(this.thumbnailViews);
            if(faceRectFs[idx] == null) {
                break;
            }

            ImageView curFaceData = (ImageView)this.thumbnailViews.get("" + idx);
            // Entries 0 to 3 of mapRect's result are passed on as postThumbnailUpdate's x, y,
            // width and height.
            int[] x = FacePointMapper.mapRect(faceIndex, faceRectFs[idx], touchPoint, screenSize);
            int y = x[0];
            int height = x[1];
            ArrayList faceDataList = ModelCosplay.getInstance().getFaceDataList();
            if(faceDataList.size() == 0 || ModelCosplay.getInstance().getCosplayFaceParams().faces.size() == 0) {
                break;
            }

            // faceDataList is indexed by the same loop position; a face with a null or empty name
            // keeps its invisible placeholder view.
            if(faceDataList.get(idx) != null && ((ModelCosplay.FaceData)faceDataList.get(idx)).facename != null && !((ModelCosplay.FaceData)faceDataList.get(idx)).facename.equals("")) {
                this.postThumbnailUpdate(y, height, x[2], x[3], curFaceData, faceIndex);
            }
        }

    }

    public void setFaceIndexMap(Map<String, Integer> map) {
        this.faceIndexByName = map;
    }

    /**
     * Empties the layer and feature lists, then either hides the photo helper's face view or
     * starts editing, but only when the themes helper exists.
     */
    public void updateThemeView(boolean isClear) {
        this.clearLists();
        if(this.themesHelper != null) {
            if(isClear) {
                this.fragment.getPhotoHelper().hideFaceView(false);
            } else {
                this.fragment.getPhotoHelper().startEditing();
            }
        }

    }

    /**
     * In make-up mode with touch enabled it consumes every event except a finger-down at or below
     * the container's top edge. A finger-down on a tagged thumbnail selects that face, highlights
     * it and may rebuild the panel. It then re-syncs the checked button and shows the bottom
     * panel. A finger-down elsewhere re-highlights the current face's thumbnail and sets the
     * action helper's sub-panel flag.
     */
    public boolean handleTouch(MotionEvent event) {
        if(this.isTouchEnabled() && this.getCurrentMode() == 1) {
            if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                int touchX = (int)event.getRawX();
                int touchY = (int)event.getRawY();
                Rect container = new Rect();
                this.container.getGlobalVisibleRect(container);
                if(touchY > container.top) {
                    return false;
                }

                Rect faceRect = new Rect();
                boolean hit = false;
                Iterator entries = this.thumbnailViews.entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry iter = (Map.Entry)entries.next();
                    if(((ImageView)iter.getValue()).getGlobalVisibleRect(faceRect)) {
                        boolean selectIndex;
                        if(faceRect.contains(touchX, touchY)) {
                            // A hit thumbnail without a tag stops the scan, and no selection is
                            // made.
                            if(((ImageView)iter.getValue()).getTag() == null) {
                                break;
                            }

                            this.setSelectedFaceIndex(((Integer)((ImageView)iter.getValue()).getTag()).intValue());
                            ((ImageView)iter.getValue()).setBackgroundDrawable(null);
                            ((ImageView)iter.getValue()).setBackgroundResource(R.drawable.beauty_make_head_select_n);
                            ((ImageView)iter.getValue()).setAlpha(1.0F);
                            ((ImageView)iter.getValue()).setVisibility(View.VISIBLE);
                            this.refreshAfterRemoval(((Integer)((ImageView)iter.getValue()).getTag()).intValue());
                            selectIndex = true;
                            hit = true;
                        } else {
                            selectIndex = false;
                        }

                        // Thumbnails not under the finger lose their highlight, but only while the
                        // fragment's bottom layout is hidden.
                        if(!faceRect.contains(touchX, touchY) && FragementCosplay.getInstance().bottomLinearLayout.getVisibility() != View.VISIBLE && !selectIndex) {
                            ((ImageView)iter.getValue()).setBackgroundColor(0);
                        }
                    }
                }

                if(hit) {
                    this.updateSelectedFace();
                    this.showBottomPanel();
                    return true;
                }

                if(!hit) {
                    int faceIndex = 0;
                    int selectedIndex = this.getSelectedFaceIndex();
                    if(selectedIndex != -1) {
                        faceIndex = selectedIndex;
                    }

                    // The selected face index is used directly as the thumbnail key, the same
                    // string form that createThumbnails uses.
                    String key = "" + faceIndex;
                    if(this.thumbnailViews.get(key) != null) {
                        ((ImageView)this.thumbnailViews.get(key)).setBackgroundResource(R.drawable.beauty_make_head_select_n);
                    }

                    this.fragment.getCosplayActionHelper().setSubPanelFlag(true);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Registers gestureCallback under "CosplayBMThemesHelper"; without a gesture handler it only
     * logs an error.
     */
    public void registerGestureListener() {
        if(FragementCosplay.getInstance().getCustomGesturesHandler() != null) {
            FragementCosplay.getInstance().getCustomGesturesHandler().addTouchListener("CosplayBMThemesHelper", this.gestureCallback);
        } else {
            Log.e(TAG, "******************FragementCosplay.getInstance().getGesturesHandler() is null **********************");
        }

    }

    /**
     * Leaving make-up mode hides thumbnails and removes the "CosplayBM" listener; entering it
     * removes the themes-helper listener. The mode therefore decides which of the two keys may
     * stay registered.
     */
    public void onModeChanged(int mode) {
        if(mode != 1) {
            this.hideThumbnails();
            if(FragementCosplay.getInstance().getCustomGesturesHandler() != null) {
                FragementCosplay.getInstance().getCustomGesturesHandler().removeTouchListener("CosplayBM");
            }
        }

        if(mode == 1) {
            this.releaseThemesGesture();
        }

    }

    public void setThumbnailViews(Map<String, ImageView> views) {
        this.thumbnailViews = views;
    }

    public void setHandlingTouch(boolean handlingTouch) {
        this.handlingTouch = handlingTouch;
    }

    public void showMakeUpPanel() {
        this.subItemsView.setVisibility(View.VISIBLE);
        this.setTouchEnabled(true);
        this.showBottomPanel();
    }

    public void setCurrentMode(int mode) {
        this.currentMode = mode;
    }

    public void setHandlingTouchDelegate(boolean isHandling) {
        this.setHandlingTouch(isHandling);
    }

    /**
     * Returns 0 when there are no outlines or the entry is null; an index beyond the list size is
     * not guarded.
     */
    public int getOutlineCount(int faceIndex) {
        return this.faceOutlines != null && this.faceOutlines.size() > 0 && this.faceOutlines.get(faceIndex) != null?((List)this.faceOutlines.get(faceIndex)).size():0;
    }

    /**
     * Snapshots each face's current type name by position, replacing the previous snapshot; face
     * parameters must not be null here.
     */
    public void fillFaceTypeNames() {
        ArrayList faceParams = ModelCosplay.getInstance().getCosplayFaceParams().getFaces();
        if(faceParams != null && faceParams.size() >= 0) {
            facetypeNames.clear();

            for(int i = 0; i < faceParams.size(); ++i) {
                String facetypename = ((ModelCosplayFaceParams.COSFaceParam)faceParams.get(i)).getFacetypename();
                facetypeNames.put(Integer.valueOf(i), facetypename);
            }
        }

    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Adds the external touch listener under "CosplayBM" only in mode 1 and only when both the
     * handler and the listener are set.
     */
    public void registerMakeUpGesture() {
        if(this.getCurrentMode() == 1) {
            if(FragementCosplay.getInstance().getCustomGesturesHandler() != null && this.getTouchListener() != null) {
                FragementCosplay.getInstance().getCustomGesturesHandler().addTouchListener("CosplayBM", this.getTouchListener());
            }

        }
    }

    public void setSelectedFaceIndex(int selectedFaceIndex) {
        this.selectedFaceIndex = selectedFaceIndex;
    }

    public void setPendingRefresh(boolean isPending) {
        this.pendingRefresh = isPending;
    }

    /**
     * Writes the snapshot back by position and persists it, then clears it. Faces with no snapshot
     * entry receive null; for example, snapshot {0: "def"} over two faces leaves face 1 with null.
     * The touch-handling flag is cleared even when the snapshot is empty.
     */
    public void saveFaceTypeNames() {
        if(facetypeNames.size() > 0) {
            ModelCosplayFaceParams cosFaceParams = ModelCosplay.getInstance().getCosplayFaceParams();
            if(cosFaceParams.getFaces().size() > 0) {
                for(int i = 0; i < cosFaceParams.getFaces().size(); ++i) {
                    ModelCosplayFaceParams.COSFaceParam faceParam = (ModelCosplayFaceParams.COSFaceParam)cosFaceParams.getFaces().get(i);
                    if(faceParam != null) {
                        faceParam.setFacetypename((String)facetypeNames.get(Integer.valueOf(i)));
                    }
                }

                ModelCosplay.getInstance().saveCosplayFaceParams();
            }

            facetypeNames.clear();
        }

        this.setHandlingTouchDelegate(false);
    }

    /**
     * Used both as the fallback button's type and, through addFaceButton, to pick its icon.
     */
    public String getDefaultFaceType() {
        return "def";
    }

    /**
     * Removes entries with non-empty keys through the iterator so the map can change during the
     * loop. The views are only hidden and disabled; they are not detached from their parent here.
     */
    public void hideThumbnails() {
        Iterator iter = this.getThumbnailViews().entrySet().iterator();

        while(iter.hasNext()) {
            Map.Entry item = (Map.Entry)iter.next();
            String key = (String)item.getKey();
            if(key != null && !key.equals("")) {
                ((ImageView)item.getValue()).setVisibility(View.GONE);
                ((ImageView)item.getValue()).setAlpha(0.0F);
                ((ImageView)item.getValue()).setEnabled(false);
                iter.remove();
            }
        }

        this.getThumbnailViews().clear();
    }

    /**
     * Checks the button for the selected face's stored type. It reloads the theme's face layers,
     * clamps the face index to 0 and turns autoApply off when that face layer has no outline. The
     * type name is then looked up in faceIndexByName. For example, {eye: 0, nose: 1} with "nose"
     * checks button 1, and an unknown name checks button 0. It returns early when the theme has no
     * face layers.
     */
    public void updateSelectedFace() {
        int faceIndex = 0;
        CosplayLayers layersObj = null;
        int selectModule = this.getSelectedFaceIndex();
        // Reset on every call, so a face that regains outline data is clickable again.
        this.autoApply = true;
        if(selectModule == -1) {
            selectModule = 0;
        }

        String facetypename = "";
        ModelCosplayFaceParams.COSFaceParam faceData = ModelCosplay.getInstance().getUseFaceParamByFaceIndex(selectModule);
        if(faceData != null) {
            facetypename = faceData.getFacetypename();
        }

        String itemCode = ModelCosplay.getInstance().getCurItemCode();
        String themeCode = ModelCosplay.getInstance().getCurThemeCode();
        Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemCode, themeCode);
        if(theme != null && theme.getJsonFile() != null) {
            String jsonFile = theme.getJsonFile().getFilePath();
            jsonFile = CosplayDataManager.getInstance().loadJsonStr(jsonFile);
            if(jsonFile != null) {
                layersObj = (CosplayLayers)ModelCosplay.getInstance().getGson().fromJson(jsonFile, CosplayLayers.class);
                if(layersObj != null) {
                    List layers = layersObj.getLayers();
                    if(layers == null || layers.size() == 0) {
                        return;
                    }

                    // Keep only the face layers, as loadThemeLayers does
                    for(int i = layers.size() - 1; i >= 0; --i) {
                        if(((CosplayLayer)layers.get(i)).getFileMode() != CosplayLayer.FileMode.Face.ordinal()) {
                            layers.remove(i);
                        }
                    }

                    if(layers.size() == 0) {
                        return;
                    }

                    if(selectModule > layersObj.getLayers().size() - 1) {
                        selectModule = 0;
                    }

                    List selectedOutline = ((CosplayLayer)layersObj.getLayers().get(selectModule)).getFaceOutlineData();
                    if(selectedOutline == null || selectedOutline.size() == 0) {
                        this.autoApply = false;
                    }

                    Iterator iter = this.getFaceIndexMap().entrySet().iterator();

                    while(iter.hasNext()) {
                        Map.Entry item = (Map.Entry)iter.next();
                        String key = (String)item.getKey();
                        if(key.equals(facetypename)) {
                            faceIndex = ((Integer)item.getValue()).intValue();
                            break;
                        }
                    }

                    this.subItemsView.selectItem(faceIndex);
                }
            }
        }

    }

    /**
     * Each part of the bottom panel is toggled along with the panel itself; showBottomPanel
     * mirrors this.
     */
    public void hideBottomPanel() {
        this.bottomPanel.scrollView.setVisibility(View.GONE);
        this.bottomPanel.leftPanel.setVisibility(View.GONE);
        this.bottomPanel.radioGroup.setVisibility(View.GONE);
        this.bottomPanel.setVisibility(View.GONE);
    }

    public void showBottomPanel() {
        this.bottomPanel.scrollView.setVisibility(View.VISIBLE);
        this.bottomPanel.leftPanel.setVisibility(View.VISIBLE);
        this.bottomPanel.radioGroup.setVisibility(View.VISIBLE);
        this.bottomPanel.setVisibility(View.VISIBLE);
    }

    public void iterateThumbnails() {
        Iterator i = this.getThumbnailViews().entrySet().iterator();

        while(i.hasNext()) {
            Map.Entry item = (Map.Entry)i.next();
            String key = (String)item.getKey();
            if(key != null && !key.equals("")) {
            }
        }

    }

    public Map<String, Integer> getFaceIndexMap() {
        return this.faceIndexByName;
    }

    public int getCurrentMode() {
        return this.currentMode;
    }

    public void clearOutlines() {
        if(this.faceOutlines != null && this.faceOutlines.size() > 0) {
            this.faceOutlines.clear();
        }

    }

    @Override
    public void onClick(View view) {
        // Compares the exact class, so subclasses of CustomRadioButton are not accepted; the click
        // gate is closed before the selection work starts.
        if(view.getClass().equals(CustomRadioButton.class) && this.clickEnabled && this.getCurrentMode() == 1 && this.autoApply) {
            this.clickEnabled = false;
            this.onMakeUpSelected(view);
        }

    }

    public TouchEventListener getTouchListener() {
        return this.touchListener;
    }

    public boolean isHandlingTouch() {
        return this.handlingTouch;
    }

    /**
     * Busy while touch handling is flagged or the themes helper reports unsaved changes.
     */
    public boolean isBusy() {
        return this.isHandlingTouch() || this.themesHelper != null && this.themesHelper.hasChanges();
    }

    /**
     * Snapshots the face type names first, then backs up history and faces keyed by the current
     * theme code.
     */
    public void saveAndSwitchTheme() {
        this.fillFaceTypeNames();
        String cosplayFaceFilePath = ModelCosplay.getInstance().getCurThemeCode();
        ModelCosplay.getInstance().getModelCosplayHistory().backupHistory(cosplayFaceFilePath);
        this.fragment.getTouchHelper().backupFaces(cosplayFaceFilePath);
    }

    /**
     * Drops the reference after removing its children; callers must create a new instance before
     * the field is used again.
     */
    public void clearSubItems() {
        if(this.subItemsView != null) {
            this.subItemsView.removeAllViews();
            this.subItemsView = null;
        }

    }

    /**
     * The new view is not attached anywhere here; rebuildFaceButtons adds it to the container.
     */
    public void recreateSubItems() {
        this.clearSubItems();
        if(this.subItemsView == null) {
            this.subItemsView = new LayoutBottom_BMSubItems(this.context);
        }

    }

    public FaceAdjustHelper getThemesHelper() {
        return this.themesHelper;
    }

    public boolean isTouchEnabled() {
        return this.touchEnabled;
    }

    public Map<String, ImageView> getThumbnailViews() {
        return this.thumbnailViews;
    }

    public int getSelectedFaceIndex() {
        return this.selectedFaceIndex;
    }

    public boolean isPendingRefresh() {
        return this.pendingRefresh;
    }

    static {
        // Shared by every controller instance, so one instance's snapshot can be saved or cleared
        // by another.
        facetypeNames = new HashMap();
    }
}
