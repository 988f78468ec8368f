/*
 * Builds a rotated radial action menu from a set of icon resources, keeps the buttons it creates,
 * and sends menu actions to either the goods mall or a preview screen. initMenu must run before
 * the show, hide and hit-test methods, because it sets the container, menu and button fields they
 * read. The controller also lays out per-face hint labels in the fragment's middle container,
 * pairing face rectangles from the image loader with head angles read from the current theme's
 * layer JSON. Click throttling relies on the lastClickTime field, which every call to
 * isClickAllowed updates.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.capricorn.RayMenu;
import com.nd.cosplay.R;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ViewAnimationUtils;
import com.nd.cosplay.ui.cosplay.model.ModelBeautyBGHistory;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.goods.GoodsListActivity;
import com.nd.cosplay.ui.goods.GoodsTypeSource;

import java.util.ArrayList;
import java.util.List;

public class CosplayMenuController {
    /**
     * Assigned only by showTips, and only when there is a face rectangle for every face layer;
     * hideTips leaves it unchanged.
     */
    public FaceHintLayout tips;
    private FragementCosplay fragment;
    private ImageView leftButton;
    private LinearLayout menuContainer;
    private RayMenu rayMenu;
    public View rootView;
    private ImageView rightButton;
    private ImageView centerButton = null;
    private ImageView extraButton = null;
    /**
     * Action ids that match the integer tags initMenu puts on menu items; dispatchAction acts only
     * on 0 and 2.
     */
    public final int ACTION_MALL = 0;
    public final int ACTION_BACK = 1;
    public final int ACTION_PREVIEW = 2;
    public final int ACTION_RESERVED = 3;
    private long lastClickTime = 0;
    /**
     * Points at one of the two icon arrays below; initMenu chooses which one.
     */
    private int[] activeIcons;
    private int[] defaultIcons = {R.drawable.btn_cos_mall_selector, R.drawable.sel_btn_original, R.drawable.btn_browse_selector};
    /**
     * Used when the action bar show mode is 1002; it has no mall icon, so leftButton stays null in
     * that mode.
     */
    private int[] alternateIcons = {R.drawable.sel_btn_original, R.drawable.btn_browse_selector};

    public CosplayMenuController(View root, FragementCosplay frag) {
        this.rootView = root;
        this.fragment = frag;
    }

    public void initMenu() {
        int w = (int) this.fragment.getActivity().getResources().getDimension(R.dimen.cos_raymeun_width);
        int h = (int) this.fragment.getActivity().getResources().getDimension(R.dimen.cos_raymeun_height);
        int centerWidth = (int) this.fragment.getActivity().getResources().getDimension(R.dimen.cos_raymeun_LeftHolder_Width);
        if (this.fragment.getActionBarShowMode() == 1002) {
            this.activeIcons = this.alternateIcons;
        } else {
            this.activeIcons = this.defaultIcons;
        }
        this.menuContainer = (LinearLayout) this.rootView.findViewById(R.id.menuContainer);
        this.rayMenu = (RayMenu) this.rootView.findViewById(R.id.rayMenu);
        this.rayMenu.init();
        // The menu is turned 180 degrees and each icon is also turned 180 degrees, so the two
        // rotations cancel and the icons appear upright.
        this.rayMenu.setRotation(180.0f);
        this.rayMenu.setControlBackground(R.drawable.btn_bg_raymenu_selector, w, h);
        this.rayMenu.setControlIcon(R.drawable.btn_bg_raymenu_plus_selector, w, h);
        this.rayMenu.setLeftHolderWidth(centerWidth);
        int icons = this.activeIcons.length;
        for (int i = 0; i < icons; i++) {
            ImageView iv = new ImageView(this.rootView.getContext());
            iv.setImageResource(this.activeIcons[i]);
            iv.setRotation(180.0f);
            // With only two icons the tags start at 1 so they still match the action ids
            if (icons != 2) {
                iv.setTag(Integer.valueOf(i));
            } else {
                // In the two-icon set this gives tags 1 and 2, so the browse icon at index 1
                // carries tag 2, which is ACTION_PREVIEW, the same tag it has at index 2 in the
                // default set.
                iv.setTag(Integer.valueOf(i + 1));
            }
            iv.setLayoutParams(new ViewGroup.LayoutParams(w, h));
            this.rayMenu.addItem(iv, new MenuItemClickListener(this));
            // Buttons are identified by their resource id, not by position, so both icon orders
            // fill the right fields; neither array contains btn_correlation_selector, so
            // extraButton stays null.
            if (R.drawable.sel_btn_original == this.activeIcons[i]) {
                this.centerButton = iv;
            }
            if (R.drawable.btn_cos_mall_selector == this.activeIcons[i]) {
                this.leftButton = iv;
            }
            if (R.drawable.btn_browse_selector == this.activeIcons[i]) {
                this.rightButton = iv;
            }
            if (R.drawable.btn_correlation_selector == this.activeIcons[i]) {
                this.extraButton = iv;
            }
        }
    }

    /**
     * Replaces the integer action tag that initMenu set with value1, and stores value2 under a
     * keyed tag. Does nothing if the active icon set has no center button or initMenu has not run.
     */
    public void showCenterButton(View.OnTouchListener listener, String value1, String value2) {
        if (this.centerButton != null) {
            this.centerButton.setTag(value1);
            this.centerButton.setOnTouchListener(listener);
            this.centerButton.setTag(R.id.menu_center_tag_id, value2);
            this.centerButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideCenterButton() {
        if (this.centerButton != null) {
            this.centerButton.setVisibility(View.GONE);
        }
    }

    public void setHintShown(boolean show) {
        if (this.rayMenu != null) {
            this.rayMenu.setHintViewShow(show);
        }
    }

    /**
     * Acts only when the container is GONE, so repeated calls do not restart the fade. hideMenu,
     * by contrast, hides at once with no animation.
     */
    public void showMenu() {
        if (this.menuContainer != null && this.menuContainer.getVisibility() == View.GONE) {
            this.menuContainer.setVisibility(View.VISIBLE);
            ViewAnimationUtils.fade(this.menuContainer, 300.0f, 0.0f, 300L, null);
        }
    }

    public void hideMenu() {
        if (this.menuContainer != null && this.menuContainer.getVisibility() == View.VISIBLE) {
            this.menuContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null until initMenu has created the menu.
     */
    public View getMenuFrameView() {
        if (this.rayMenu != null) {
            return this.rayMenu.getFrameLayoutView();
        }
        return null;
    }

    // Rejects calls that come less than 400 ms after the previous one
    public boolean isClickAllowed() {
        // Example: the first call passes because lastClickTime is 0. A call 250 ms later returns
        // false. Rejected calls also store their time, so steady taps under 400 ms apart keep
        // being rejected.
        long currentTime = (int) System.currentTimeMillis();
        boolean ret = this.lastClickTime == 0 || currentTime - this.lastClickTime >= 400;
        this.lastClickTime = currentTime;
        return ret;
    }

    /**
     * Id 2 opens the preview and id 0 opens the mall; ids 1 and 3 do nothing here.
     */
    final void dispatchAction(int id) {
        if (id == 2) {
            handlePreview();
        } else if (id == 0) {
            openMall();
        }
    }

    /**
     * Finds the theme item from the current item code and theme code. The mall opens only when a
     * saved face bitmap path exists; a null or empty path shows the hint toast instead, and
     * nothing is logged.
     */
    private void openMall() {
        String curTheme = ModelCosplay.getInstance().getCurItemCode();
        String curPic = ModelCosplay.getInstance().getCurThemeCode();
        Model_BGTheme bgTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(curTheme, curPic);
        this.fragment.hideLoading();
        long kindId = bgTheme.getKindId();
        long sizeType = bgTheme.getSizeType();
        String faceItem = this.fragment.shareHelper.getHistoryBitmapPath(this.fragment.getFaceNum(), this.fragment.getTouchHelper());
        if (faceItem == null || faceItem.equals("")) {
            FragementCosplay.getInstanceOrNull().getImageLoader().showHintToast(this.rootView);
            return;
        }
        GoodsListActivity.launch(this.rootView.getContext(), kindId, sizeType, faceItem, GoodsTypeSource.COS);
        EventLogger.logEvent(this.rootView.getContext(), "ShowMall", curPic);
    }

    /**
     * Needs at least one detected face. It always asks for the filtered history file.
     */
    public void handlePreview() {
        if (this.fragment.getFaceNum() > 0) {
            openPreview(true);
        } else {
            this.fragment.getImageLoader().showHintToast(this.rootView);
        }
    }

    /**
     * Returns silently, without starting the browser, when the history file name is null or the
     * file is not on disk. In filtered mode, the brush, original decoration and BM decoration file
     * names from the theme's background history go into path, filterPath and thumbPath. With no
     * history entry, only the name is set.
     */
    private void openPreview(Boolean filtered) {
        CosplayFileInfo sendFile = new CosplayFileInfo();
        String tmpPath = this.fragment.shareHelper.getHistoryFileName(this.fragment.getTouchHelper(), filtered);
        if (tmpPath == null || !FileUtils.fileExists(tmpPath)) {
            return;
        }
        sendFile.setName(tmpPath);
        String theme = ModelCosplay.getInstance().getCurThemeCode();
        if (filtered.booleanValue()) {
            ModelBeautyBGHistory.BeautyBGHistoryItem his = ModelCosplay.getInstance().getModelBeautyBGHistory().getHistory(theme);
            if (his != null) {
                String pathFileName = his.getBrushFileName();
                String faceFileName = his.getOriginalDecorationFileName();
                String otherFileName = his.getBMDecorationFileName();
                sendFile.setPath(pathFileName);
                sendFile.setFilterPath(faceFileName);
                sendFile.setThumbPath(otherFileName);
            }
        }
        Intent i = new Intent(this.fragment.getActivity(), CosplayBrowseActivity.class);
        i.putExtra("Data", sendFile);
        this.fragment.getActivity().startActivity(i);
        EventLogger.logEvent(this.fragment.getActivity(), "PreviewTheme", theme);
    }

    /**
     * Returns false until initMenu has created the menu.
     */
    public boolean isInsideMenu(int x, int y) {
        if (this.rayMenu != null) {
            return this.rayMenu.isInside(x, y);
        }
        return false;
    }

    /**
     * x and y are screen coordinates, because each check uses getGlobalVisibleRect. One Rect is
     * reused for every view. The menu frame is tested last, so a touch anywhere on the menu
     * counts.
     */
    public boolean isTouchOnButtons(int x, int y) {
        Rect viewRect = new Rect();
        this.centerButton.getGlobalVisibleRect(viewRect);
        if (viewRect.contains(x, y)) {
            return true;
        }
        if (this.leftButton != null) {
            this.leftButton.getGlobalVisibleRect(viewRect);
            if (viewRect.contains(x, y)) {
                return true;
            }
        }
        this.rightButton.getGlobalVisibleRect(viewRect);
        if (viewRect.contains(x, y)) {
            return true;
        }
        if (this.extraButton != null) {
            this.extraButton.getGlobalVisibleRect(viewRect);
            if (viewRect.contains(x, y)) {
                return true;
            }
        }
        View frameLayout = getMenuFrameView();
        if (frameLayout != null) {
            frameLayout.getGlobalVisibleRect(viewRect);
            if (viewRect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {roll, pitch, yaw} for the layer at idx. An idx of -1 maps to layer 0, and the
     * result stays all zeros when there is no current theme or no JSON. The theme JSON is parsed
     * again on every call, so showTips parses it once per face.
     */
    public float[] getLayerAngles(int idx) {
        float[] angles = new float[3];
        if (idx == -1) {
            idx = 0;
        }
        Model_BGTheme theme = this.fragment.currentTheme;
        if (theme != null) {
            String jsonStr = CosplayDataManager.getInstance().loadJsonStr(theme.getJsonFile().getFilePath());
            if (jsonStr != null) {
                CosplayLayers cosplayLayers = ModelCosplay.getInstance().getGson().fromJson(jsonStr, CosplayLayers.class);
                if (cosplayLayers.getLayers().get(idx) != null) {
                    CosplayLayer layer = cosplayLayers.getLayers().get(idx);
                    float roll = layer.getRollAngree();
                    float pitch = layer.getPitchAngle();
                    float yaw = layer.getYawAngle();
                    angles[0] = roll;
                    angles[1] = pitch;
                    angles[2] = yaw;
                }
            }
        }
        return angles;
    }

    /**
     * Pairs face layer i with rectangle i. A null or empty rectangle array returns before the
     * container is touched.
     */
    public void showTips() {
        int faceLayerCount = CosplayDataManager.getInstance().countFaceLayers(this.fragment.currentTheme);
        RectF[] rects = this.fragment.getImageLoader().getFaceWidgetRects();
        boolean stop = false;
        if (rects == null || rects.length == 0) {
            return;
        }
        List<FaceHintItem> hints = new ArrayList<>();
        RelativeLayout topContainer = this.fragment.middleContainer;
        topContainer.removeAllViews();
        topContainer.setVisibility(View.VISIBLE);
        topContainer.invalidate();
        int i = 0;
        // Extra rectangles beyond the face layer count are ignored. Fewer rectangles than face
        // layers sets stop, so no FaceHintLayout is built, even though the container has already
        // been cleared and shown.
        while (true) {
            if (i > faceLayerCount - 1) {
                break;
            } else if (i > rects.length - 1) {
                stop = true;
                break;
            } else {
                FaceHintItem item = new FaceHintItem();
                item.anchor.left = rects[i].left;
                item.anchor.right = rects[i].right;
                item.anchor.top = rects[i].top;
                item.anchor.bottom = rects[i].bottom;
                float[] angles = getLayerAngles(i);
                float pitch = angles[1];
                String pitchText = "";
                // A pitch beyond 5 either way picks the raise-head or lower-head phrase. A roll
                // beyond 5 then adds a tilt prefix: with a pitch phrase it joins the two with "、"
                // and drops "微微"; without one it adds the best-effect ending. Example: pitch 8 and
                // roll -7 give the left-tilt prefix, "、" and the raise-head phrase. When both
                // angles are within 5, the text is empty.
                if (pitch > 5.0f) {
                    pitchText = "微微" + "抬头" + "可获得最佳效果";
                } else if (pitch < -5.0f) {
                    pitchText = "微微" + "低头" + "可获得最佳效果";
                }
                float roll = angles[0];
                if (roll > 5.0f) {
                    pitchText = "向右侧头" + (!pitchText.equals("") ? "、" + pitchText.replaceAll("微微", "") : "可获得最佳效果");
                } else if (roll < -5.0f) {
                    pitchText = "向左侧头" + (!pitchText.equals("") ? "、" + pitchText.replaceAll("微微", "") : "可获得最佳效果");
                }
                item.text = pitchText;
                hints.add(item);
                i++;
            }
        }
        if (!stop) {
            this.tips = new FaceHintLayout(topContainer, hints);
        }
    }

    /**
     * Leaves the tips field as it is.
     */
    public void hideTips() {
        if (this.fragment.middleContainer != null) {
            this.fragment.middleContainer.removeAllViews();
            this.fragment.middleContainer.setVisibility(View.GONE);
        }
    }
}
