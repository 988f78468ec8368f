/*
 * Builds the bottom bar of the cosplay screen and drives it: a horizontal radio group of kind
 * buttons loaded from the ModelCosplay theme provider, plus a container holding a
 * CosplayBgThemePanel with the themes of the checked kind. Selecting a kind by tap, code or id
 * goes through selectTheme, which rebuilds the panel and then calls resolveThemeCode to click the
 * theme whose code is stored in ModelCosplay. Flings go through resetThemes, which steps to the
 * adjacent visible theme and, at either end, through moveKindSelection to the adjacent visible
 * kind. The current kind and theme codes are shared with other code only through the ModelCosplay
 * singleton.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ViewAnimationUtils;
import com.nd.cosplay.common.widget.NumTextView;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottom_BG;
import com.nd.cosplay.ui.social.common.CategoryUpdateChecker;
import com.nd.cosplay.ui.social.common.UpdateCallback;
import com.nd.cosplay.ui.topic.TopicCategoryManagerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

public class CosplayThemeBar implements View.OnClickListener, UpdateCallback {
   
    private static final String   TAG           = CosplayThemeBar.class.getSimpleName();
    public ViewGroup              themeContainer;
    /**
     * Count text on the bar; it shows a "new" mark when onCheckResult reports true, and clicking
     * it opens the category manager.
     */
    private NumTextView           newTag;
    FragementCosplay               cosplayFragment;
    private Context               context;
    private ViewGroup             parentView;
    private LayoutBottom_BG       bottomLayout  = null;
    /**
     * Replaced by a new panel on every successful selectTheme, so a reference to it or its
     * bgSubItems held across a kind change points at a panel no longer shown.
     */
    public CosplayBgThemePanel themePanel = null;
    /**
     * Set only by a kind-button tap that opens the container; onClick clears it again, and every
     * selectTheme resets it.
     */
    private boolean               panelOpen     = false;
    /**
     * Kept in the same order as the children of kindGroup; each button's plain tag is its kind
     * code and its R.id.DEFINE_TAG_KIND_MODEL tag holds its Model_Kind.
     */
    private ArrayList<RadioButton> kindButtons;
    private RadioGroup            kindGroup;
    /**
     * Code in this class that checks a button itself detaches this listener first, so the check
     * does not re-enter selectTheme.
     */
    private RadioGroup.OnCheckedChangeListener kindCheckListener = new KindCheckListener(this);
    /**
     * Written by ScrollToButtonTask with the last horizontal correction it applied to the kind
     * scroll view.
     */
    int scrollOffset;

    /**
     * Builds the bar into parentView at once; the fragment is used later for the empty hint,
     * background view, loading message and toolbar.
     */
    public CosplayThemeBar(FragementCosplay cosplay, Context context2, ViewGroup parentView2) {
        cosplayFragment = cosplay;
        context = context2;
        parentView = parentView2;
        initViews();
    }

    /**
     * Clicks the theme without animation and records both codes in ModelCosplay only when the
     * panel reports a sub item at that index.
     */
    private void selectThemeAt(int index, String kindCode, String themeCode) {
        if (clickThemeAt(index, false)) {
            ModelCosplay.getInstance().setCosplayItemCode(kindCode);
            ModelCosplay.getInstance().setCosplayThemeCode(themeCode);
        } else {
            Log.e(TAG, "resetThemesByOnFling changeCosplayTheme themeItemClick = false themeIndex=" + index);
        }
    }

    /**
     * Switches kinds during a fling; the cleared theme code makes selectTheme (with needDefault
     * false) rebuild the panel without clicking a theme, so the edge theme is picked here instead.
     */
    private void showKind(String kindCode, boolean scrollLeft) {
        themeContainer.setVisibility(View.VISIBLE);
        ModelCosplay.getInstance().setCosplayItemCode(kindCode);
        ModelCosplay.getInstance().setCosplayThemeCode("");
        selectTheme(kindCode, true, false);
        
        RadioGroup rgTheme = themePanel.bgSubItems.radioGroup;  
        int childCount = rgTheme.getChildCount();
        if (childCount > 0) {
            int idx;
            // Moving forward lands on the new kind's first theme and moving back lands on its
            // last; for example, with 5 themes a backward move picks index 4.
            if (scrollLeft) {
                idx = 0;
                
            } else {
                idx = childCount - 1;
            }
            selectThemeAt(idx, kindCode, (String) rgTheme.getChildAt(idx).getTag());
        }
    }

    /**
     * Returns true whenever the panel has a sub item at idx, even if the view lookup below finds
     * nothing. The selected flag is set before the panel's own onClick applies the theme.
     */
    private boolean clickThemeAt(int idx, boolean needAnimation) {
        boolean reuslt = false;
        if (themePanel.hasSubItem(idx)) {
            reuslt = true;
            if (themePanel != null && themePanel.bgSubItems != null
                    && themePanel.bgSubItems.radioGroup != null
                    && themePanel.bgSubItems.radioGroup.getChildCount() > idx) {
                View v = themePanel.bgSubItems.radioGroup.getChildAt(idx);
                if (v != null) {
                    themePanel.setSelectedFlag(v, needAnimation);
                    themePanel.onClick(v);
                }
            }
        }
        return reuslt;
    }

    /**
     * Rebuilds every kind button from the provider. Returns the index of the kind whose ID equals
     * defaultKindId, or -1 when defaultKindId is 0 or has no match; with duplicate IDs the last
     * match wins.
     */
    private int loadKinds(long defaultKindId) {
        kindButtons.clear();
        kindGroup.removeAllViews();
        CategoryUpdateChecker categoryUpdateChecker = new CategoryUpdateChecker(this);
        final ArrayList<Model_Kind> list = ModelCosplay.getInstance()
                .getCosplayThemeProvider().getKindsInBGModule();
        // Publishes the same list to ModelCosplay, so it matches the buttons being built.
        ModelCosplay.getInstance().setModelKindList(list);
        int result = -1;
        for (int index = 0; index < list.size(); index++) {
            Model_Kind k = list.get(index);
            final RadioButton rb = (RadioButton) LayoutInflater.from(context)
                    .inflate(R.layout.layout_bottom_kind_button, kindGroup, false);
            rb.setText(k.getName_cn().trim());
            rb.setTag(k.getCode());
            rb.setTag(R.id.DEFINE_TAG_KIND_MODEL, k);
            // Buttons start unchecked; callers decide which one to check after the rebuild.
            rb.setChecked(false);
            rb.setOnClickListener(this);
            if (defaultKindId != 0 && k.getID() == defaultKindId) {
                result = index;
            }
            kindGroup.addView(rb);
            kindButtons.add(rb);
        }

        // With no kinds, the theme area is emptied and hidden and the cosplay view is cleared;
        // otherwise the fragment's empty hint is hidden.
        if (list.size() == 0) {
            themeContainer.removeAllViews();
            themeContainer.setVisibility(View.GONE);
            cosplayFragment.clearCosplayView();
        } else {
            cosplayFragment.emptyHintLayout.setVisibility(View.GONE);
        }

        return result;
    }

    /**
     * The bottom layout must be set before its container is read here, and initKindViews reads
     * other parts of the same layout.
     */
    private void initViews() {
        setBottomLayout(new LayoutBottom_BG(context));
        parentView.addView(getBottomLayout());
        themeContainer = getBottomLayout().container;
        themePanel = new CosplayBgThemePanel(context,
                themeContainer);
        initKindViews();
    }

    /**
     * Runs when a fling passes the first or last theme of the checked kind. It searches from the
     * checked button in the fling direction for a visible kind and shows it; if none exists, it
     * shows the out-of-range message and schedules a reset.
     */
    void moveKindSelection(boolean rightToLeft) {
        int count = kindGroup.getChildCount();
        int checkedId = kindGroup.getCheckedRadioButtonId();
        // When no kind is checked (checkedId is -1), no child matches and no kind is shown.
        for (int idx = 0; idx < count; idx++) {
            if (kindGroup.getChildAt(idx).getId() == checkedId) {
                if (rightToLeft) {
                    for (int index = idx + 1; index < count; index++) {
                        View rb2Check = kindGroup.getChildAt(index);
                        if (rb2Check.getVisibility() == View.VISIBLE) {
                            showKind((String) rb2Check.getTag(), rightToLeft);
                            return;
                        }
                    }
                    cosplayFragment.showLoading(context.getString(R.string.cosplay_bg_outofrange_right),
                            true);
                    scheduleReset();
                    break;
                } else {
                    for (int index = idx - 1; index >= 0; index--) {
                        View rb2Check = kindGroup.getChildAt(index);
                        if (rb2Check.getVisibility() == View.VISIBLE) {
                            showKind((String) rb2Check.getTag(), rightToLeft);
                            return;
                        }
                    }
                    cosplayFragment.showLoading(context.getString(R.string.cosplay_bg_outofrange_left),
                            true);
                    scheduleReset();
                    break;
                }
            }
        }
        Log.e(TAG, "this is a bug,please check!!!");
    }

    private void initKindViews() {
        kindButtons = new ArrayList<>();
        kindGroup = getBottomLayout().radioGroup;
        kindGroup.setOnCheckedChangeListener(kindCheckListener);
        newTag = getBottomLayout().countText;
        newTag.setIsShowNew(false);
        newTag.setOnClickListener(this);
        newTag.setVisibility(View.VISIBLE);
        // With id 0, no kind matches and none is checked, so the bar starts with no kind selected.
        selectKindById(0);
    }

    /**
     * Each call creates a new Timer; after 1500 ms, ResetThemesTask calls resetThemes(false).
     */
    private void scheduleReset() {
        Timer timer = new Timer();
        timer.schedule(new ResetThemesTask(this), 1500);
    }

    public NumTextView getNewTag() {
        return newTag;
    }

    @SuppressWarnings({ "unused" })
    public String selectTheme(String kindCode, boolean needAnimation, boolean needDefault) {
        panelOpen = false;
        String result = "";
        int kindPos = -1;
        if (kindCode.isEmpty()) {
            for (RadioButton rb : kindButtons) {
                if (rb.getVisibility() == View.VISIBLE) {
                    kindCode = (String) rb.getTag();
                    kindPos = kindButtons.indexOf(rb);
                    ModelCosplay.getInstance().setCosplayItemCode(kindCode);
                    break;
                }
            }
        }

        if (!kindCode.isEmpty()) {
            if (kindPos == -1) {
                for (RadioButton rb : kindButtons) {
                    // Buttons without a String tag are skipped; matching ignores case.
                    if (rb.getTag() == null || !(rb.getTag() instanceof String))
                        continue;

                    if (((String) rb.getTag()).equalsIgnoreCase(kindCode)) {
                        kindPos = kindButtons.indexOf(rb);
                        break;
                    }
                }
            }

            if (kindPos != -1) {
                // Without detaching, the check would call KindCheckListener and re-enter this
                // method, and that listener would also rewrite the stored theme code.
                kindGroup.setOnCheckedChangeListener(null);
                kindButtons.get(kindPos).setChecked(true);
                kindGroup.setOnCheckedChangeListener(kindCheckListener);

                // The old panel is dropped and a new one is built in the emptied container, so the
                // themes shown belong to kindCode.
                themeContainer.removeAllViews();
                if (themePanel != null) {
                    themePanel.bgSubItems = null;
                    themePanel = null;
                    themePanel = new CosplayBgThemePanel(context,
                            themeContainer);
                    themePanel.showThemeKindByCode(kindCode);
                    themePanel.show();
                    scrollKindIntoView(kindButtons.get(kindPos));
                }
                result = resolveThemeCode(kindCode, needAnimation, needDefault);
            }
        }
        return result;
    }

    /**
     * Reloads the kinds and checks the one with this id, which runs KindCheckListener and so
     * selectTheme. An unknown non-zero id falls back to the first kind, while 0 checks nothing;
     * for example, id 42 missing from three kinds checks index 0.
     */
    public void selectKindById(long id) {
        int pos = loadKinds(id);
        if (pos == -1 && id != 0) {
            pos = 0;
        }
        if (pos > -1 && kindButtons.size() > pos) {
            kindButtons.get(pos).setChecked(true);
        }
    }

    /**
     * Uses the same fallback as selectKindById. It stores themeCode and passes the found kind's
     * code to selectTheme, with needDefault set to true.
     */
    public void selectKindAndTheme(long id, String themeCode) {
        int pos = loadKinds(id);
        if (pos == -1 && id != 0) {
            pos = 0;
        }
        if (pos > -1 && kindButtons.size() > pos) {
            // The button is not checked here; selectTheme checks it with the listener detached, so
            // the themeCode stored below survives for resolveThemeCode to read.
            themeContainer.setVisibility(View.VISIBLE);
            String kindCode = (String) kindButtons.get(pos).getTag();
            ModelCosplay.getInstance().setCosplayItemCode(kindCode);
            ModelCosplay.getInstance().setCosplayThemeCode(themeCode);
            selectTheme(kindCode, true, true);
        }
    }

    public void scrollKindIntoView(View focusView) {
        RadioButton rb = (RadioButton) focusView;
        // Posted to the kind group, so the scroll is computed in a later UI-thread pass rather
        // than during this call.
        kindGroup.post(new ScrollToButtonTask(this, rb));
    }

    public void setBottomLayout(LayoutBottom_BG layout) {
        bottomLayout = layout;
    }
    
    @Override
    public void onCheckResult(boolean visible) {
        // UpdateCallback result: turns the "new" mark on the count text on or off and redraws it.
        this.newTag.setIsShowNew(visible);
        newTag.invalidate();
    }

    /**
     * Case-insensitive search among the kind buttons; an empty code or a missing list gives false.
     */
    public boolean hasKind(String kindCode) {
        if (kindCode.isEmpty() || kindButtons == null) {
            return false;
        }
        for (RadioButton rb : kindButtons) {
            String itemCode = (String)rb.getTag();
            if(itemCode.isEmpty()) continue;
            if (itemCode.equalsIgnoreCase(kindCode)) {
                return true;
            }
        }
        return false;
    }
    
    public int getKindCount() {
        return kindGroup != null ? kindGroup.getChildCount() : 0;
    }

    /**
     * Picks which theme of kindCode to click from the theme code stored in ModelCosplay. A stored
     * code found in the kind is clicked at its provider index. An empty or unknown code returns ""
     * without clicking unless needDefault is set; then the kind's first theme is stored and
     * clicked. A kind with no themes also gives "". Example: a stored code at index 3 clicks theme
     * 3 and returns that code.
     */
    public String resolveThemeCode(String kindCode, boolean needAnimation, boolean needDefault) {
        int pos = 0;
        String themeCode = ModelCosplay.getInstance().getCosplayThemeCode();
        if (themeCode.isEmpty()) {
            if (!needDefault)
                return themeCode;
            
            long kindId = ModelCosplay.getInstance().getCosplayThemeProvider()
                    .getKindIdByCode(kindCode);
            ArrayList<Model_BGTheme> themeList = ModelCosplay.getInstance()
                    .getCosplayThemeProvider().getThemeItems(kindId);
            if (themeList == null || themeList.size() <= 0) {
                return "";
            }
            themeCode = themeList.get(pos).getCode();
            ModelCosplay.getInstance().setCosplayThemeCode(themeCode);
        } else {
            pos = ModelCosplay.getInstance().getCosplayThemeProvider()
                    .getThemeIndexByCode(kindCode, themeCode);
            if (pos == -1) {
                if (!needDefault)
                    return "";
                long kindId = ModelCosplay.getInstance().getCosplayThemeProvider()
                        .getKindIdByCode(kindCode);
                ArrayList<Model_BGTheme> themeList = ModelCosplay.getInstance()
                        .getCosplayThemeProvider().getThemeItems(kindId);
                if (themeList == null || themeList.size() <= 0) {
                    return "";
                }
                themeCode = themeList.get(0).getCode();
                ModelCosplay.getInstance().setCosplayThemeCode(themeCode);
                pos = 0;
            }
        }
        
        clickThemeAt(pos, needAnimation);
        return themeCode;
    }
    
    /**
     * Checks with the listener attached, so a match runs KindCheckListener and then selectTheme;
     * with no match the check stays as it was.
     */
    public void checkKindByCode(String kindCode) {
        if (kindButtons == null)
            return;
        for (RadioButton rb : kindButtons) {
            String itemCode = (String)rb.getTag();
            if(itemCode.isEmpty()) continue;
            if (itemCode.equalsIgnoreCase(kindCode)) {
                rb.setChecked(true);
                break;
            }
        }
    }
    
    /**
     * Reloads the kinds without a default and, if asked, checks the first one, which runs
     * KindCheckListener. When the fragment's background view has no bitmap, theme 0 of the current
     * panel is clicked with animation.
     */
    public void resetKindSelection(boolean checkDefault) {
        loadKinds(0);
        if (checkDefault && kindButtons.size() > 0) {
            kindButtons.get(0).setChecked(true);
        }
        if(cosplayFragment != null && cosplayFragment.backgroundView != null){
            BitmapDrawable dr = (BitmapDrawable)cosplayFragment.backgroundView.getDrawable();
            if (dr == null || dr.getBitmap() == null) {
                clickThemeAt(0, true);
            }
        }
    }

    public int getBarVisibility() {
        return getBottomLayout().getVisibility();
    }

    /**
     * Returns kindCode as given when some tag matches it ignoring case; otherwise the first
     * visible button's code; otherwise "".
     */
    public String resolveKindCode(String kindCode) {
        for (int idx = 0; idx < kindGroup.getChildCount(); idx++) {
            View rb = kindGroup.getChildAt(idx);
            if (rb != null && rb.getTag() instanceof String) {              
                if (((String) rb.getTag()).equalsIgnoreCase(kindCode))
                    return kindCode;
            }
        }

        for (int idx = 0; idx < kindGroup.getChildCount(); idx++) {
            View rb = kindGroup.getChildAt(idx);
            if (rb != null && rb.getVisibility() == View.VISIBLE) {
                return (String) rb.getTag();
            }
        }
        return "";
    }
    
    public void showBar(boolean withAnimation) {
        getBottomLayout().setVisibility(View.VISIBLE);
        if (withAnimation) {
            ViewAnimationUtils.fade(getBottomLayout(), 300.0F, 0.0F, 300L, null);
            themeContainer.setVisibility(View.VISIBLE);
            ViewAnimationUtils.fade(themeContainer, 300.0F, 0.0F, 300L, null);
        } else {
            themeContainer.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Uses the same two-step search as resolveKindCode but returns the child index; -1 only when
     * nothing matches and no child is visible.
     */
    public int findKindIndex(String kindCode) {
        int result = -1;
        for (int idx = 0; idx < kindGroup.getChildCount(); idx++) {
            View rb = kindGroup.getChildAt(idx);
            if (rb != null && rb.getTag() instanceof String) {             
                if (((String) rb.getTag()).equalsIgnoreCase(kindCode)){
                    return idx;
                }
            }
        }

        for (int idx = 0; idx < kindGroup.getChildCount(); idx++) {
            View rb = kindGroup.getChildAt(idx);
            if (rb != null && rb.getVisibility() == View.VISIBLE) {
                result = idx;
                break;
            }
        }
        return result;
    }
    
    public void hideBar() {
       getBottomLayout().setVisibility(View.GONE);
    }
    
    /**
     * Handles a fling over the themes. With a checked kind and a checked theme, it steps to the
     * next (rightToLeft) or previous visible theme; when none lies in that direction,
     * moveKindSelection moves to the adjacent kind. Example: themes a, b, c with c checked and
     * rightToLeft true have no later theme, so the next visible kind opens at its first theme.
     */
    public void resetThemes(boolean rightToLeft) {
        Log.d(TAG, "resetThemesByOnFling" + System.currentTimeMillis());
        int childCount = kindGroup.getChildCount();
        boolean hasVisibleItem = false;
        for (int idx1 = 0; idx1 < childCount; idx1++) {
            View rb1 = kindGroup.getChildAt(idx1);
            if (rb1 != null && rb1.getVisibility() == View.VISIBLE) {
                hasVisibleItem = true;
                break;
            }
        }

        if (!hasVisibleItem) {
            Log.e(TAG, "resetThemesByOnFling hasVisibleItem = false");
        } else {
            int checkedId = kindGroup.getCheckedRadioButtonId();
            // With no kind checked, this checks the kind matching ModelCosplay's current item
            // code, or else the first visible kind; the check runs KindCheckListener, and the
            // fling step itself is not applied.
            if (checkedId == -1) {
                int firstVisibleKindIndex = findKindIndex(ModelCosplay.getInstance()
                        .getCurItemCode());
                if (firstVisibleKindIndex < 0) {
                    Log.e(TAG, "resetThemesByOnFling firstVisibleKindIndex < 0");
                    return;
                }
                checkedId = kindGroup.getChildAt(firstVisibleKindIndex).getId();
                kindGroup.check(checkedId);
                return;
            }
            RadioButton rb = (RadioButton) kindGroup.findViewById(checkedId);
            if (rb == null) {
                int firstVisibleKindIndex = findKindIndex(ModelCosplay.getInstance()
                        .getCurItemCode());
                if (firstVisibleKindIndex < 0) {
                    Log.e(TAG, "resetThemesByOnFling firstVisibleKindIndex < 0 -- 2");
                    return;
                }
                checkedId = kindGroup.getChildAt(firstVisibleKindIndex).getId();
                kindGroup.check(checkedId);
            } else {
                String classCode = (String) rb.getTag();
                RadioGroup rgTheme = themePanel.bgSubItems.radioGroup;
                int themeId;
                if (rgTheme == null) {
                    Log.e(TAG, "resetThemesByOnFling rgTheme is null");
                    return;
                } else {
                    themeId = rgTheme.getCheckedRadioButtonId();
                    // With no theme checked, the first visible theme is selected; if none is
                    // visible, control falls through to moveKindSelection.
                    if (themeId == -1) {
                        childCount = rgTheme.getChildCount();
                        for (int idx1 = 0; idx1 < childCount; idx1++) {
                            View rbTmp = rgTheme.getChildAt(idx1);
                            if (rbTmp != null && rbTmp.getVisibility() == View.VISIBLE) {
                                selectThemeAt(idx1, classCode, (String) rbTmp.getTag());
                                return;
                            }
                        }
                    } else {
                        childCount = rgTheme.getChildCount();
                        for (int idx1 = 0; idx1 < childCount; idx1++) {
                            if (rgTheme.getChildAt(idx1).getId() == themeId) {
                                if (rightToLeft) {
                                    for (int index = idx1 + 1; index < childCount; index++) {
                                        View rbtmp = rgTheme.getChildAt(index);
                                        if (rbtmp.getVisibility() == View.VISIBLE) {
                                            selectThemeAt(index, classCode, (String) rbtmp.getTag());
                                            return;
                                        } else {
                                            Log.e(TAG, "resetThemesByOnFling rbtmp.getVisibility() is INVISIBLE");
                                        }
                                    }
                                } else {
                                    for (int index = idx1 - 1; index >= 0; index--) {
                                        View rbtmp = rgTheme.getChildAt(index);
                                        if (rbtmp.getVisibility() == View.VISIBLE) {
                                            selectThemeAt(index, classCode, (String) rbtmp.getTag());
                                            return;
                                        } else {
                                            Log.e(TAG, "resetThemesByOnFling rbtmp.getVisibility() is INVISIBLE-22");
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    moveKindSelection(rightToLeft);
                }
            }
        }
    }
    
    public LayoutBottom_BG getBottomLayout() {
        return bottomLayout;
    }
    

    /**
     * Returns whether the bar was visible, and hides it in that case, optionally hiding the
     * toolbar menu too; false means nothing changed.
     */
    public boolean closeIfOpen(boolean resetToolbar) {
        boolean result = false;
        if (getBarVisibility() == View.VISIBLE) {
            result = true;
            if (resetToolbar){
                cosplayFragment.getToolbarHelper().hideMenu();
            }
            hideBar();
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        if (view.getClass().equals(RadioButton.class)) {
            RadioButton rb = (RadioButton) view;
            if (panelOpen) {
                themeContainer.setVisibility(View.GONE);
                panelOpen = false;
                kindGroup.setOnCheckedChangeListener(null);
                kindGroup.clearCheck();
                kindGroup.setOnCheckedChangeListener(kindCheckListener);
            } else {
                kindGroup.setOnCheckedChangeListener(null);
                rb.setChecked(true);
                kindGroup.setOnCheckedChangeListener(kindCheckListener);
                panelOpen = true;
                kindGroup.refreshDrawableState();
                themeContainer.setVisibility(View.VISIBLE); 
                String kindCode = (String) view.getTag();
                EventLogger.logKindClick(view.getContext(), kindCode);
            }
        } else if(view.getId() == R.id.countText){
            // Both ids stay -1 when no kind is checked or the checked button has no model tag;
            // otherwise the checked kind's parent id and own id are logged and passed on with
            // request code 1307.
            long parentCateId = -1;
            long cateId = -1;
            for (RadioButton rb : kindButtons) {
                if (rb.isChecked()) {
                    Model_Kind model = (Model_Kind)rb.getTag(R.id.DEFINE_TAG_KIND_MODEL);
                    if(model != null){
                        parentCateId = model.getParentId();
                        cateId = model.getID();
                    }
                    break;
                }
            }
            EventLogger.logKindSelect(context,parentCateId, cateId);
            TopicCategoryManagerActivity.start(context,cosplayFragment,1307,parentCateId,cateId);
        }
    }
}
