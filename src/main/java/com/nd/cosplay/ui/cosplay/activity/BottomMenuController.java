/*
 * Builds the bottom menu bar into a parent view and turns taps on its four radio buttons into mode
 * changes on the FragementCosplay singleton. A tap passes through onClick, then a per-button
 * handler, then dispatchAction, which may first ask about unsaved work in a dialog. The dialog
 * listeners of this package call dispatchMenuClick once the user has chosen. dispatchMenuClick
 * checks the matching button and runs one of four panel routines. refreshLayout and restoreLayout
 * show or hide the bar and move the side layout above it or down to the parent's bottom.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottomMain;

public class BottomMenuController implements View.OnClickListener {

    public LayoutBottomMain bottomMain;
    /**
     * Used to build the dialogs and to read preferences; SaveToGalleryListener also passes it to
     * the media scanner.
     */
    Context context;

    public BottomMenuController(Context context, ViewGroup parent) {
        this.context = context;
        bottomMain = new LayoutBottomMain(context);
        parent.addView(bottomMain);
        bindListeners();
    }

    /**
     * Each click handler logs a bottom-menu event with its own label, stores a numeric tag on the
     * view (0, 1, 2 or 6 across these four) and passes the view to dispatchAction.
     */
    private void onAdjustClicked(View v) {
        EventLogger.logBottomMenu(v.getContext(), "调整");
        v.setTag(0);
        dispatchAction(v);
    }

    private void onMaterialClicked(View v) {
        EventLogger.logBottomMenu(v.getContext(), "素材");
        v.setTag(1);
        dispatchAction(v);
    }

    private void onCreateClicked(View v) {
        EventLogger.logBottomMenu(v.getContext(), "创作");
        v.setTag(2);
        dispatchAction(v);
    }

    private void onLocalWorksClicked(View v) {
        EventLogger.logBottomMenu(v.getContext(), "本地作品");
        v.setTag(6);
        dispatchAction(v);
    }

    /**
     * In the cz module with modified faces, the unsaved-changes dialog takes over. In the zbcz
     * module the third item is checked first. If the background helper then holds brush or
     * decoration work, its panel is hidden and no creation name exists, the delete dialog opens
     * and the action waits for the user's choice. In every other case dispatchMenuClick runs at
     * once.
     */
    private void dispatchAction(View v) {
        if (FragementCosplay.getInstance().shareHelper.isCzModule()
                && FragementCosplay.getInstance().cosplayActionHelper.hasModifiedFaces()) {
            showUnsavedDialog(v);
        } else {
            if (FragementCosplay.getInstance().shareHelper.isZbczModule()) {
                checkMenuItem(R.id.radiobutton_third);

                boolean hasBgAdjustment = FragementCosplay.getInstance().getBgTurnHelperOrNull().hasBrushOrDecoration();
                boolean needSaveToGallery = FragementCosplay.getInstance().getBgTurnHelperOrNull().isPanelVisible();
                String filePath = FragementCosplay.getInstance().getBgTurnHelperOrNull().getCurrentCreationName();
                // Null becomes an empty string, so the equals check below cannot throw.
                filePath = filePath == null ? "" : filePath;
                if (hasBgAdjustment && !needSaveToGallery && filePath.equals("")) {
                    showDeleteDialog(v);
                    return;
                }
            }
            dispatchMenuClick(v);
        }
    }

    private void bindListeners() {
        bottomMain.radioButtonFirst.setOnClickListener(this);
        bottomMain.radioButtonSecond.setOnClickListener(this);
        bottomMain.radioButtonThird.setOnClickListener(this);
        bottomMain.radioButtonFourth.setOnClickListener(this);
    }

    /**
     * Also called by the dialog listeners, SaveCallback2 and ScanResultHandler to resume a
     * deferred action; ids other than the four buttons do nothing.
     */
    final void dispatchMenuClick(View v) {
        switch (v.getId()) {
            case R.id.radiobutton_first:
                checkMenuItem(R.id.radiobutton_first);
                showAdjustPanel(v);
                break;

            case R.id.radiobutton_second:
                checkMenuItem(R.id.radiobutton_second);
                finishEditing(v);
                break;

            case R.id.radiobutton_third:
                checkMenuItem(R.id.radiobutton_third);
                showSavePanel(v);
                break;

            case R.id.radiobutton_fourth:
                checkMenuItem(R.id.radiobutton_fourth);
                showLocalPanel(v);
                break;

            default:
                break;
        }
    }

    /**
     * Hides the effect and clears the background image. Sets the action bar to primary with its
     * buttons disabled and the back and save buttons shown, then hides the bar and shows the page
     * menu.
     */
    private void finishEditing(View v) {
        FragementCosplay.getInstance().hideEffect();
        FragementCosplay.getInstance().getBgTurnHelper().clearImage();
        FragementCosplay.getInstance().setSwitching(false);
        FragementCosplay.getInstance().showFaceMode();
        FragementCosplay.getInstance().actionBarView.switchToPrimary();
        FragementCosplay.getInstance().actionBarView.disableAllButtons();
        FragementCosplay.getInstance().actionBarView.setBackButtonVisible(true);
        FragementCosplay.getInstance().actionBarView.showSaveButtons();
        restoreLayout();
        FragementCosplay.getInstance().pageController.showMenu();
    }

    /**
     * Unlike the other three panel routines, this one does not call restoreLayout, so the bottom
     * bar stays on screen while the background effect and tools are shown.
     */
    private void showAdjustPanel(View v) {
        FragementCosplay.getInstance().setSwitching(false);
        FragementCosplay.getInstance().getCosplayActionHelper().hideBottomBar(false);
        CosplayDataManager.getInstance().setLock2(false);
        FragementCosplay.getInstance().showBgMode();
        FragementCosplay.getInstance().actionBarView.switchToPrimary();
        FragementCosplay.getInstance().getBgEffectHelper().show();
        FragementCosplay.getInstance().actionBarView.updateEditButton();
        FragementCosplay.getInstance().actionBarView.disableAllButtons();
        FragementCosplay.getInstance().getActionHelper().hidePanel();
        FragementCosplay.getInstance().getBgTurnHelperOrNull().resetBrushState();
        FragementCosplay.getInstance().actionBarView.setToolsVisible(true);
    }

    /**
     * Follows the same steps as finishEditing, but first hides the action bar's action, then
     * enters zbcz mode and hides the background effect.
     */
    private void showSavePanel(View v) {
        FragementCosplay.getInstance().hideEffect();
        FragementCosplay.getInstance().getBgTurnHelper().clearImage();
        FragementCosplay.getInstance().setSwitching(false);
        FragementCosplay.getInstance().actionBarView.hideAction();
        FragementCosplay.getInstance().setSwitching(false);
        CosplayDataManager.getInstance().setLock2(false);
        FragementCosplay.getInstance().showZbczMode();
        FragementCosplay.getInstance().actionBarView.switchToPrimary();
        FragementCosplay.getInstance().actionBarView.disableAllButtons();
        FragementCosplay.getInstance().actionBarView.setBackButtonVisible(true);
        FragementCosplay.getInstance().getBgEffectHelper().hide();
        FragementCosplay.getInstance().actionBarView.showSaveButtons();
        restoreLayout();
        FragementCosplay.getInstance().pageController.showMenu();
    }

    /**
     * Enters local mode with the background effect and action panel hidden and brush state reset,
     * then hides the bar.
     */
    private void showLocalPanel(View v) {
        FragementCosplay.getInstance().getCosplayActionHelper().hideBottomBar(false);
        FragementCosplay.getInstance().setSwitching(false);
        CosplayDataManager.getInstance().setLock2(false);
        FragementCosplay.getInstance().showLocalMode();
        FragementCosplay.getInstance().actionBarView.switchToPrimary();
        FragementCosplay.getInstance().actionBarView.disableAllButtons();
        FragementCosplay.getInstance().getBgEffectHelper().hide();
        FragementCosplay.getInstance().getActionHelper().hidePanel();
        FragementCosplay.getInstance().getBgTurnHelperOrNull().resetBrushState();
        restoreLayout();
        FragementCosplay.getInstance().pageController.showMenu();
    }

    /**
     * isCompleted picks the dialog. When true, the positive button (SaveConfirmListener with
     * isExisting true) does nothing, no neutral button is added, and the negative button runs the
     * action. When false, the positive button saves through submitCreate and resumes when its
     * callback reports 1. The neutral button only closes the dialog, and the negative button runs
     * the action without saving.
     */
    private void showUnsavedDialog(final View v) {
        boolean savedSucceed = FragementCosplay.getInstance().cosplayActionHelper.isCompleted();
        int titleTextResID = savedSucceed ? R.string.stt_save_success : R.string.stt_hint_save_current_changes_ask;
        int chooseFirstResID = savedSucceed ? R.string.neutral_button : R.string.stt_save;
        int chooseSecondResID = savedSucceed ? 0: R.string.neutral_button;
        int chooseThirdResID = savedSucceed ? R.string.world_upload_cancel : R.string.world_upload_ok;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleTextResID);
        builder.setPositiveButton(chooseFirstResID, new SaveConfirmListener(this, savedSucceed, v));
        if (!savedSucceed) {
            builder.setNeutralButton(chooseSecondResID, new NeutralDialogListener(this));
        }
        builder.setNegativeButton(chooseThirdResID, new NegativeDialogListener(this, v));
        builder.create().show();
    }

    /**
     * The positive button only closes the dialog. The negative button runs the action and then
     * resets brush state. The neutral button saves to the gallery and runs the action once the
     * media scan reports back.
     */
    private void showDeleteDialog(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.stt_hint_ask_lose_canges_or_save);
        builder.setPositiveButton(R.string.neutral_button, new CancelDialogListener(this));
        builder.setNegativeButton(R.string.stt_delete, new DeleteDialogListener(this, v));
        builder.setNeutralButton(R.string.stt_save_gallery, new SaveToGalleryListener(this, v));
        builder.create().show();

    }

    /**
     * addRule with 0 removes the parent-bottom rule; the side layout's params are changed in
     * place, not set again.
     */
    public void refreshLayout() {
        bottomMain.show();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) FragementCosplay.getInstance().sideLinearLayout.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        lp.addRule(RelativeLayout.ABOVE, FragementCosplay.getInstance().toolbarLayout.getId());
    }

    public void checkMenuItem(int resid) {
        bottomMain.setGroupCheckById(resid);
    }

    /**
     * Reverses refreshLayout: the ABOVE rule is removed and the side layout is pinned to the
     * parent's bottom.
     */
    public void restoreLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) FragementCosplay.getInstance().sideLinearLayout.getLayoutParams();
        lp.addRule(RelativeLayout.ABOVE, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomMain.hide();
    }

    public void hideMenu() {
        bottomMain.clearSelection();
    }

    /**
     * The local flag ends true only when getFaceListIsNotAllNull returns true and the background
     * view has a drawable; that flag enables the first and third buttons.
     */
    public void updateButtonsState() {
        boolean faceListIsNull = ModelCosplay.getInstance().getFaceListIsNotAllNull();
        if (faceListIsNull) {
            faceListIsNull = FragementCosplay.getInstance().backgroundView.getDrawable() != null;
        }
        bottomMain.radioButtonFirst.setEnabled(faceListIsNull);
        bottomMain.radioButtonThird.setEnabled(faceListIsNull);
        updateSaveButton();
    }

    /**
     * Enabled only when the action bar mode is not 1002 and the KEY_CREATE_LOCAL preference is 1;
     * a missing preference reads as 0 and disables the button.
     */
    public void updateSaveButton() {
        boolean state = true;
        if (FragementCosplay.getInstance().getActionBarShowMode() != 1002) {
            state = true;
        } else {
            state = false;
        }

        if (state) {
            state = SettingsPrefs.getInt2(context, "KEY_CREATE_LOCAL", 0) == 1;
        }

        bottomMain.radioButtonFourth.setEnabled(state);
    }

    @Override
    public void onClick(View v) {
        // The loading indicator is hidden on every click, before routing and even for unlisted
        // ids.
        FragementCosplay.getInstance().hideLoading();

        switch (v.getId()) {
            case R.id.radiobutton_first:
                onMaterialClicked(v);
                break;
            case R.id.radiobutton_second:
                onAdjustClicked(v);
                break;
            case R.id.radiobutton_third:
                onCreateClicked(v);
                break;
            case R.id.radiobutton_fourth:
                onLocalWorksClicked(v);
                break;
        }
    }
}
