/*
 * Builds and drives a bottom bar with a row of kind radio buttons, a sub panel (the bar's left
 * panel) and an indicator image used as a toggle, handing item content and gestures to a
 * BeautyMakeUpController. A kind can be chosen by clicking a button (onClick) or by the radio
 * group's checked-change listener; selectKind detaches that listener while it changes the checked
 * state, so the change does not re-enter it. Kind 1 adds the shared touch listener to the
 * fragment's gestures handler under the key "CosplayBM", and other kinds remove it. show must run
 * before the toggle exists, and hide undoes what show set up.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.TouchEventListener;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottom_BM;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottom_BMSubItems;

import java.util.ArrayList;

public class CosplayBottomController implements View.OnClickListener {
    private FragementCosplay fragment;
    private Context context;
    private LayoutBottom_BMSubItems sub;
    public ViewGroup subPanel;
    private ViewGroup container;
    public RadioGroup kindGroup;

    public LayoutBottom_BM bottomBar;

    /**
     * Tracks whether the sub panel was opened by a kind click; selectKind clears it, and
     * toggleSubPanel changes it only when its animated argument is true.
     */
    public boolean subPanelOpen = false;

    /**
     * Copied from ModelCosplay in show and reset to empty in hide.
     */
    private String itemCode = "";
    public BeautyMakeUpController subController = null;
    private ImageView toggleButton = null;

    /**
     * Field initializers run before the constructor body, so this listener exists when setupViews
     * passes it to the sub controller.
     */
    private TouchEventListener touchListener = new TouchListenerAdapter(this);

    private ArrayList<RadioButton> kindButtons;


    public CosplayBottomController(FragementCosplay fragment, Context context, ViewGroup container, ViewGroup subPanel) {
        this.fragment = fragment;
        this.context = context;

        this.container = container;

        bottomBar = null;
        this.setupViews();
    }

    /**
     * Pins the toggle to the parent's right edge with a margin of 10; while the sub panel shows it
     * sits above the bar's right panel, otherwise at the parent's bottom.
     */
    private void alignToggleButton(ImageView toggleButton,Boolean isSubPanelShowing){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin=10;
        if(isSubPanelShowing){
            lp.addRule(RelativeLayout.ABOVE,bottomBar.rightPanel.getId());
        }else{
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        toggleButton.setLayoutParams(lp);
    }

    /**
     * Any kind other than index 0 hides the micro adjustment view.
     */
    void refreshForIndex(int index) {
        if (index != 0) {
            dismissOverlay();
        }

    }

    /**
     * Order matters: the bar must be added and subPanel taken from its left panel before the sub
     * controller is built around them, and before initKindGroup reads the bar's radio group.
     */
    private void setupViews() {
        sub = new LayoutBottom_BMSubItems(context);
        sub.setVisibility(View.GONE);

        bottomBar = new LayoutBottom_BM(context);
        container.addView(bottomBar);

        subPanel = bottomBar.leftPanel;

        subController = new BeautyMakeUpController(context, subPanel, bottomBar, sub, fragment);
        subController.setTouchListener(this.touchListener);

        initKindGroup();
    }

    private void initKindGroup() {
        // Hidden until show() is called
        bottomBar.setVisibility(View.GONE);

        kindButtons = new ArrayList<RadioButton>();
        kindGroup = bottomBar.radioGroup;
        // checkListener is a field initializer further down, but it is already set because
        // initializers run before the constructor body.
        kindGroup.setOnCheckedChangeListener(this.checkListener);

        refreshKindButtons();
    }

    private void dismissOverlay() {
        fragment.getMicroAdjustmentController().hide();
    }

    /**
     * Does nothing if the fragment singleton is gone; a missing background drawable triggers a
     * face message. It then reselects the sub controller's current mode without opening the panel,
     * and mode 1 also turns off touch on the image loader.
     */
    void syncCosplayState() {
        FragementCosplay cosplayFragment = FragementCosplay.getInstance();
        if (cosplayFragment == null) {
            return;
        }

        if(cosplayFragment.backgroundView.getDrawable()==null){
            cosplayFragment.imageLoader.sendFaceMessage();
        }

        subController.registerGestureListener();

        this.selectKind(subController.getCurrentMode(), false);

        if(subController.getCurrentMode() == 1) {
            cosplayFragment.imageLoader.setTouchable(false);
        }

    }

    private void initToggleButton() {
        setToggleButton();
    }

    /**
     * Clearing the field lets the next show take the indicator image from the bar again in
     * setToggleButton.
     */
    private void removeToggleButton() {
        if (toggleButton != null) {
            FragementCosplay fragment = FragementCosplay.getInstance();
            fragment.topRelativeLayout.removeView(toggleButton);
            toggleButton = null;
        }
    }

    private void setToggleButton() {
        if (toggleButton == null) {
            toggleButton = bottomBar.indicatorImage;
        }

        toggleButton.setBackgroundResource(R.drawable.cs_btn_kindpanel_open);
        toggleButton.setOnClickListener(new ToggleClickListener(this));

    }


    private ArrayList<Model_Kind> buildKindList() {
        String[] kinds;
        kinds = new String[]{"\u5fae\u8c03","\u8138\u578b"};


        ArrayList<Model_Kind> kindList = new ArrayList<Model_Kind>();
        for (int i = 0; i < kinds.length; i++) {
            Model_Kind kind = new Model_Kind();
            // Codes count up from 100001, so index 0 gets "100001" and index 1 gets "100002".
            String code = "" + (100000 + i + 1);
            String name = kinds[i];
            kind.setCode(code);
            kind.setName_cn(name);
            kindList.add(kind);
        }

        return kindList;
    }

    /**
     * Each button's tag is its list index, which matches its position in kindButtons; onClick, the
     * check listener and selectKind all rely on this to map a tag to a kind.
     */
    public void refreshKindButtons() {
        kindButtons.clear();
        kindGroup.removeAllViews();

        ArrayList<Model_Kind> kindList = this.buildKindList();

        for (int i = 0; i < kindList.size(); i++) {
            Model_Kind kind = kindList.get(i);

            // Inflated with attachToRoot false so the layout params come from kindGroup while the
            // button is added explicitly below.
            RadioButton btn = (RadioButton)LayoutInflater.from(context).inflate(R.layout.cs_layout_bottom_bm_button, kindGroup, false);

            btn.setText(kind.getName_cn().trim());
            btn.setTag(i);
            btn.setChecked(false);
            btn.setOnClickListener(this);

            kindGroup.addView(btn);
            kindButtons.add(btn);
        }
    }


    /**
     * Any kind other than 1 releases the theme gesture and drops the "CosplayBM" touch listener;
     * kind 1 registers the make-up gesture instead.
     */
    public void applyKindMode(int kindIndex) {
        if(kindIndex != 1) {
            subController.releaseThemesGesture();
            if (FragementCosplay.getInstance().getCustomGesturesHandler() != null) {
                FragementCosplay.getInstance().getCustomGesturesHandler().removeTouchListener("CosplayBM");
            }
        }
        if(kindIndex == 1 && subController != null) {
            subController.registerMakeUpGesture();
        }
    }

    /**
     * subPanelOpen is cleared first, so a later click on another kind opens the panel instead of
     * closing it.
     */
    public void selectKind(int kindIndex, boolean showSubPanel) {
        subPanelOpen=false;

        // The check listener is taken off so that setChecked below does not call back into
        // selectKind through KindCheckListener2.
        kindGroup.setOnCheckedChangeListener(null);
        kindButtons.get(kindIndex).setChecked(true);

        if (kindIndex>=0) {
            applyKindMode(kindIndex);
            // Old sub items are dropped before the sub controller switches mode and refreshes the
            // selected face.
            this.subPanel.removeAllViews();

            if (subController != null) {
                subController.setCurrentMode(kindIndex);

                if (toggleButton != null) {
                    toggleButton.setBackgroundResource(R.drawable.cs_btn_kindpanel_open);
                }
                subController.updateSelectedFace();

                // Kind 1 receives touch events from the image
                if (kindIndex == 1 && FragementCosplay.getInstance().getCustomGesturesHandler() != null) {
                    FragementCosplay.getInstance().getCustomGesturesHandler().addTouchListener("CosplayBM", touchListener);
                    fragment.getMicroAdjustmentController().positionView();
                }
                if(kindIndex != 1 && subController != null){
                    subController.saveFaceTypeNames();
                    if (FragementCosplay.getInstance().getCustomGesturesHandler() != null) {
                        FragementCosplay.getInstance().getCustomGesturesHandler().removeTouchListener("CosplayBM");
                    }
                }
            }
            kindGroup.setOnCheckedChangeListener(checkListener);
        }


    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * Pending refresh is cleared before the bar appears; with animation, the bar and sub panel
     * each slide in from an offset of 300.
     */
    public void show(boolean withAnimation) {
        subController.setPendingRefresh(false);

        if (withAnimation) {
            bottomBar.setVisibility(View.VISIBLE);
            com.nd.cosplay.common.utils.ViewAnimationUtils.translateY(bottomBar, 300.0f, 0.0f, 300, null);
            subPanel.setVisibility(View.VISIBLE);
            com.nd.cosplay.common.utils.ViewAnimationUtils.translateY(subPanel, 300.0f, 0.0f, 300, null);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            subPanel.setVisibility(View.VISIBLE);
        }

        // Runs after both views are visible, so the kind reselection and gesture setup act on a
        // shown bar.
        syncCosplayState();

        ModelCosplay model = ModelCosplay.getInstance();
        String curItemCode = model.getCurItemCode();
        this.setItemCode(curItemCode);

        this.initToggleButton();

    }

    /**
     * Example: a visible rect of (100,200)-(140,240) grows to (90,190)-(150,250), so a touch at
     * (95,195) counts as inside; with no toggle it is always false.
     */
    public boolean isPointInToggle(int x, int y) {
        if (toggleButton != null) {
            Rect rect = new Rect();
            toggleButton.getGlobalVisibleRect(rect);

            // Enlarge the touch area around the toggle button
            final int OFFSET = 10;
            rect.top -= OFFSET;
            rect.left -= OFFSET;
            rect.bottom += OFFSET;
            rect.right += OFFSET;

            if (rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    public int getBottomBarVisibility() {
        return bottomBar.getVisibility();
    }

    public void setSubSelection(int selection) {
        subController.setSelectedFaceIndex(selection);
    }

    /**
     * Teardown order: the bar is hidden, theme gesture released, touch handling and the selected
     * face (-1) cleared, then the toggle is dropped, the bottom panel hidden, the make-up gesture
     * registered and the "CosplayBM" listener removed.
     */
    public void hide(boolean withAnimation) {
        bottomBar.setVisibility(View.GONE);

        subController.releaseThemesGesture();

        subController.setHandlingTouch(false);
        subController.setSelectedFaceIndex(-1);

        setItemCode("");

        removeToggleButton();

        if (subController != null) {
            subController.hideBottomPanel();
            subController.registerMakeUpGesture();
        }

        if (FragementCosplay.getInstance().getCustomGesturesHandler() != null) {
            FragementCosplay.getInstance().getCustomGesturesHandler().removeTouchListener("CosplayBM");
        }

        subController.setPendingRefresh(false);
    }

    public void refreshItems() {
        subController.recreateSubItems();
    }

    /**
     * Flips the sub panel's visibility and swaps the toggle's drawable to match; only the opening
     * branch moves the toggle above the right panel.
     */
    public void toggleSubPanel(boolean animated) {
        if (this.subPanel.getVisibility() == View.VISIBLE) {
            subPanel.setVisibility(View.GONE);
            toggleButton.setBackgroundResource(R.drawable.cs_btn_kindpanel_close);
            if (animated) {
                subPanelOpen = false;
            }
        } else {
            subPanel.setVisibility(View.VISIBLE);
            toggleButton.setBackgroundResource(R.drawable.cs_btn_kindpanel_open);

            this.alignToggleButton(toggleButton, true);

            if (animated) {
                subPanelOpen = true;
            }
        }
    }


    public void clearSelection() {

        subController.clearSubItems();
    }

    // Returns whether the bottom bar was visible; always clears and refreshes the items
    public boolean dismissIfVisible(boolean withAnimation) {
        boolean canDo = false;
        if (this.getBottomBarVisibility() == View.VISIBLE) {
            canDo = true;
            if(withAnimation){
                // The fragment's hide effect runs only when the bar was visible and animation was
                // requested.
                fragment.hideEffect();
            }
        }
        this.clearSelection();

        this.refreshItems();
        return canDo;
    }

    /**
     * Stops without thumbnails if the current item and theme pair gives no theme, if there are no
     * faces, or if calcFaceRects returns false.
     */
    public void applyFaceTheme() {
        String curItemCode = ModelCosplay.getInstance().getCurItemCode();
        String curThemeCode = ModelCosplay.getInstance().getCurThemeCode();
        ModelCosplay model = ModelCosplay.getInstance();

        Model_BGTheme theme = model.getCosplayThemeProvider().getThemeItem(curItemCode, curThemeCode);
        if (theme == null) {
            return;
        }

        ArrayList<Integer> fIndexList = new ArrayList<Integer>();
        for (int i = 0; i < CosplayDataManager.getInstance().getFaceNum2(); i++) {
            fIndexList.add(((ModelCosplay.FaceData) CosplayDataManager.getInstance().getFaceDataList2().get(i)).index);
        }
        if (fIndexList.size() <= 0) {
            return;
        }

        // One slot per face index; the array is passed to calcFaceRects and then given to
        // createThumbnails in the same face order.
        RectF[] srcFaceRects = new RectF[fIndexList.size()];
        boolean bRet = CosplayDataManager.getInstance().calcFaceRects(theme, fIndexList, srcFaceRects);
        if (!bRet) {
            return;
        }

        subController.createThumbnails(theme, srcFaceRects, fIndexList);
    }

    /**
     * Only stored and returned through setPrepared and isPrepared.
     */
    private boolean prepared = false;

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public void hideBottomBar(boolean withAnimation) {
        hide(withAnimation);
    }

    public void reset() {
        subController.clearOutlines();
    }

    public void setSubPanelFlag(boolean isShowing) {
        subController.setPendingRefresh(isShowing);
    }

    public boolean isSubActive() {
        return subController.isBusy();
    }

    public void stopSub() {
        subController.hideThumbnails();
    }

    @Override
    public void onClick(View v) {
        // True only when v's runtime class is exactly RadioButton, not a subclass.
        boolean isRadios= v.getClass().equals(RadioButton.class);

        int kindIndex = (Integer) v.getTag();

        RadioButton btn;
        // Clicking the current kind toggles its panel
        if (subController.getCurrentMode() == kindIndex ) {

          this.toggleSubPanel(false);

        } else {
            // A different kind switches the sub controller's mode; for radio buttons, a panel
            // already open is closed, otherwise the button is checked with the listener detached
            // and the panel is opened.
            subController.switchMode(kindIndex);

            if(isRadios){
                btn = (RadioButton) v;
                if(subPanelOpen){
                    subPanel.setVisibility(View.GONE);
                    subPanelOpen=false;
                    kindGroup.setOnCheckedChangeListener(null);

                    kindGroup.setOnCheckedChangeListener(checkListener);
                }else{
                    kindGroup.setOnCheckedChangeListener(null);
                    btn.setChecked(true);
                    kindGroup.setOnCheckedChangeListener(checkListener);

                    subPanelOpen=true;
                    kindGroup.refreshDrawableState();
                    subPanel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shared by initKindGroup, selectKind and onClick, which detach it and reattach it around
     * programmatic checks.
     */
    private RadioGroup.OnCheckedChangeListener checkListener = new KindCheckListener2(this);
}
