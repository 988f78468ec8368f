/*
 * Binds the cosplay screen's buttons to the fragment's editing flows and runs their slow work on
 * background Runnables, namely CosPhotoMessageTask, ThemeSaveTask, CosplayLoadCheckTask and
 * RefreshStateTask, which hold this controller. ThemeSaveTask reports back through uiHandler
 * (PreviewHandler) and RefreshStateTask through saveHandler (SaveResultHandler). The fragment
 * field is the shared state. Once closeFragment sets it to null, onClick, the save, cancel and
 * confirm methods, finishEditing and both handlers return early. Module checks on the fragment's
 * shareHelper (isZbczModule, isMzModule, isCzModule) pick the branch each button takes.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.uiviewport.ViewportRegistry;
import com.nd.cosplay.ui.common.MultiGestureDetector;
import com.nd.cosplay.ui.cosplay.model.ModelBeautyBGHistory;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayHistory;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.goods.GoodsListActivity;
import com.nd.cosplay.ui.share.SharePopup;
import com.nd.cosplay.ui.social.facetopic.FaceTopicManagerActivity;

/**
 * 界面上各个按钮的统一管理类
 */
public class CosplayButtonsController implements View.OnClickListener {

    public Button backButton;// 返回
    private Button primaryButton;// 退出到话题界面
    private ImageButton secondaryButton;// 取消
    private ImageButton toolButton;// 确定
    private TextView hintText;// 文本提示
    public ImageButton saveButton;// 保存
    private ImageButton rightButton;// 选图
    public ImageButton editButton;// 编辑自定义图片
    private ImageButton bottomButton;// 上传
    private ImageButton actionButton;// 取消创建文字
    /**
     * Handlers built with the no-argument constructor bind to the looper of the thread that
     * constructs this controller, so messages sent from the background tasks are handled there;
     * uiHandler receives code 1 from ThemeSaveTask.
     */
    Handler uiHandler = new PreviewHandler(this);
    /**
     * Receives code 1 from RefreshStateTask once restoreState has run.
     */
    Handler saveHandler = new SaveResultHandler(this);
    public View rootView;// 根布局
    /**
     * Set to null by closeFragment, so the methods below test it before touching the fragment.
     */
    public FragementCosplay fragment;

    public CosplayButtonsController(View rootView, FragementCosplay fragment) {
        this.rootView = rootView;
        this.fragment = fragment;
        bindViews(rootView);
    }

    /**
     * 保存主题或合照
     *
     * 尚未保存过时在后台线程中保存，已保存过则直接处理保存的文件
     * @param saveToTrash 为 true 时显示分享面板，否则预览
     */
    public void saveCosplay(boolean saveToTrash) {
        // With no fragment nothing is saved or shown.
        if(fragment == null){
            return;
        }
        fragment.saveCosplay();
        // Starts as "" so that with no faces, or with no history item, neither the save thread nor
        // handleSavedFile runs.
        String saveFileName = "";
        if(fragment.getFaceNum() > 0){
            ModelCosplayHistory.CosHistoryItem lastHistoryItem = fragment.shareHelper.getHistoryItem(fragment.getTouchHelper());
            if (lastHistoryItem != null) {
                //检查是否已经保存过
                saveFileName = lastHistoryItem.getSaveFileName();
                if(saveFileName == null || !FileUtils.fileExists(saveFileName)) {
                    String message = fragment.getActivity().getString(R.string.saving_to_media);
                    // The progress message is shown on the calling thread before the save thread
                    // starts.
                    fragment.showProgress(message, true);
                    //开始存储
                    new Thread(new CosPhotoMessageTask(this, lastHistoryItem, saveToTrash)).start();
                    // Cleared so the direct call below is skipped, because the background task now
                    // carries this save.
                    saveFileName = null;
                }
            }
        }
        if(saveFileName != null && !saveFileName.isEmpty()){
            this.handleSavedFile(saveToTrash, false, saveFileName);
        }
    }

    /**
     * Composes the saved image for a history item and records its path on the item. The source is
     * the filtered bitmap when the current theme has a filter, else the unfiltered one. It returns
     * null when both the compose-and-save and the plain copy give null, and the item is then left
     * unchanged.
     */
    String resolveSaveFileName(ModelCosplayHistory.CosHistoryItem lastHistoryItem){
        String themeCode = ModelCosplay.getInstance().getCurThemeCode();
        Boolean hasFilter = CosplayDataManager.getInstance().hasFilter(themeCode);
        String bmpFileName = null;
        if(hasFilter){
            bmpFileName = lastHistoryItem.getBmpFileName();
        }else{
            bmpFileName = lastHistoryItem.getBmpFileNameWithoutFilter();
        }
        String saveFileName = null;
        ModelBeautyBGHistory.BeautyBGHistoryItem beautyBGHistoryItem = ModelCosplay.getInstance().getModelBeautyBGHistory().getHistory(themeCode);
        // The base bitmap is decoded only when a background-history entry exists. Without one,
        // or when it cannot be decoded, the file is copied to media unchanged.
        Bitmap themeBitmap = beautyBGHistoryItem != null ? ImageUtil.decodeFileMutable(bmpFileName, false) : null;
        if(themeBitmap != null){
            int themeBmpWidth = themeBitmap.getWidth();
            int themeBmpHeight = themeBitmap.getHeight();
            //只有当存在涂鸦、装饰、背景屏蔽时才合成图片
            boolean hasBrush = beautyBGHistoryItem.getBrushFileName() != null && FileUtils.fileExists(beautyBGHistoryItem.getBrushFileName());
            boolean hasOriginalDecoratiion = beautyBGHistoryItem.getOriginalDecorationFileName() != null && FileUtils.fileExists(beautyBGHistoryItem.getOriginalDecorationFileName());
            boolean hasBMDecoratiion = beautyBGHistoryItem.getBMDecorationFileName() != null && FileUtils.fileExists(beautyBGHistoryItem.getBMDecorationFileName());
            Bitmap saveWholeBmp = null;
            // Overlays are drawn in a fixed order over the base: background-mask decoration, then
            // brush, then original decoration. Each is drawn at 0,0 with SRC_OVER, so later layers
            // cover earlier ones, and anything past the base's size is clipped.
            if(hasBrush || hasOriginalDecoratiion || hasBMDecoratiion){
                saveWholeBmp = Bitmap.createBitmap(themeBmpWidth,themeBmpHeight, Bitmap.Config.ARGB_8888);
                //将背景图片画到新图中
                Paint bgBitmapPaint = new Paint();
                bgBitmapPaint.setAntiAlias(true);
                bgBitmapPaint.setDither(true);
                bgBitmapPaint.setFilterBitmap(true);
                Canvas canvas = new Canvas(saveWholeBmp);
                canvas.drawBitmap(themeBitmap, 0, 0, bgBitmapPaint);
                // The base is recycled right after it is drawn, since only saveWholeBmp is used
                // from here.
                ImageUtil.recycleBitmap(themeBitmap);
                bgBitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                if(hasBMDecoratiion){
                    Bitmap bmDecorationBitmap = ImageUtil.decodeFileMutable(beautyBGHistoryItem.getBMDecorationFileName(),true);
                    // An overlay that fails to decode is skipped, and the other layers are still
                    // drawn.
                    if (bmDecorationBitmap != null && !bmDecorationBitmap.isRecycled())
                        canvas.drawBitmap(bmDecorationBitmap, 0, 0, bgBitmapPaint);
                    ImageUtil.recycleBitmap(bmDecorationBitmap);
                }
                if(hasBrush){
                    //涂鸦
                    Bitmap brushSaveBitmap = ImageUtil.decodeFileMutable(beautyBGHistoryItem.getBrushFileName(), true);
                    if (brushSaveBitmap != null && !brushSaveBitmap.isRecycled())
                        canvas.drawBitmap(brushSaveBitmap, 0, 0, bgBitmapPaint);
                    ImageUtil.recycleBitmap(brushSaveBitmap);
                }
                if(hasOriginalDecoratiion){
                    //装饰
                    Bitmap bmDecorationBitmap = ImageUtil.decodeFileMutable(beautyBGHistoryItem.getOriginalDecorationFileName(),true);
                    if (bmDecorationBitmap != null && !bmDecorationBitmap.isRecycled())
                        canvas.drawBitmap(bmDecorationBitmap, 0, 0, bgBitmapPaint);

                    ImageUtil.recycleBitmap(bmDecorationBitmap);
                }
            }else{
                // With no overlay files present, the decoded base bitmap itself is written.
                saveWholeBmp = themeBitmap;
            }
            //保存合成后的图片
            saveFileName = CosplayDataManager.getInstance().saveCosplayBmpToMediaDir(saveWholeBmp);
            // Recycles whichever bitmap was written: the composed one or the base itself.
            ImageUtil.recycleBitmap(saveWholeBmp);
        }
        // Also reached when saveCosplayBmpToMediaDir returns null, so a failed compose still falls
        // back to a plain copy of the source file.
        if(saveFileName == null){
            saveFileName = CosplayDataManager.getInstance().copyCosplayFileToMediaDir(bmpFileName);
        }
        if(saveFileName != null)
            lastHistoryItem.setSaveFileName(saveFileName);
        return saveFileName;
    }

    /**
     * 绑定布局中各个按钮的控制
     * @param rootView 根布局
     */
    private void bindViews(View rootView) {
        //返回
        backButton = (Button) rootView.findViewById(R.id.button_back);
        // Every listener is this controller, so onClick dispatches by view id.
        backButton.setOnClickListener(this);
        //退出到话题界面
        primaryButton = (Button) rootView.findViewById(R.id.button_primary);
        // Primary, secondary, tool and hint start hidden; switchToPrimary, switchToSecondary,
        // setToolEnabled and setHintText reveal them later.
        primaryButton.setVisibility(View.GONE);
        primaryButton.setOnClickListener(this);
        //取消
        secondaryButton = (ImageButton) rootView.findViewById(R.id.button_secondary);
        secondaryButton.setVisibility(View.GONE);
        secondaryButton.setOnClickListener(this);
        //确定
        toolButton = (ImageButton) rootView.findViewById(R.id.imageButton_tool);
        toolButton.setVisibility(View.GONE);
        toolButton.setOnClickListener(this);
        //文本提示
        hintText = (TextView) rootView.findViewById(R.id.textView_hint);
        hintText.setVisibility(View.GONE);
        //保存
        saveButton = (ImageButton) rootView.findViewById(R.id.imageButton_save);
        saveButton.setOnClickListener(this);
        //编辑
        editButton = (ImageButton) rootView.findViewById(R.id.imageButton_edit);
        editButton.setOnClickListener(this);
        //选图
        rightButton = (ImageButton) rootView.findViewById(R.id.button_right_visibility);
        rightButton.setOnClickListener(this);
        //上传
        bottomButton = (ImageButton) rootView.findViewById(R.id.imageButton_bottom_visibility);
        bottomButton.setOnClickListener(this);
        //取消创建文字
        setActionButton((ImageButton) rootView.findViewById(R.id.imageButton_action));
        getActionButton().setOnClickListener(this);
    }

    /**
     * 处理保存的结果
     *
     * @param isTrashSave 为 true 时显示分享面板，否则预览
     * @param mediaSaved 图片是否保存到媒体库中
     * @param saveFileName 保存的文件名
     * @return 保存的文件名
     */
    public String handleSavedFile(boolean isTrashSave, boolean mediaSaved, String saveFileName) {
        // A null or empty name means synthesis failed: only a toast is shown. The name is returned
        // unchanged in every case.
        if(saveFileName == null || saveFileName.isEmpty()){
            ToastUtils.showToast(fragment.getActivity(), R.string.cos_synth_error);
        }else{
            // Share-panel saves show the popup. Other saves go to the page controller's preview,
            // which needs a fragment.
            if (isTrashSave) {
                //显示分享面板
                showTipPopup(saveFileName, mediaSaved);
            } else if (fragment != null) {
                //预览
                fragment.pageController.handlePreview();
            }
        }
        return saveFileName;
    }

	/**
	 * 显示分享面板
	 * @param saveFileName 保存的文件名
	 * @param mediaSaved 图片是否保存到媒体库中
	 */
    private void showTipPopup(String saveFileName, boolean mediaSaved) {
        if(fragment != null) {
            SharePopup sharePopup = new SharePopup(fragment.getActivity(), null);
            if (sharePopup != null) {
                // A null path is passed to the popup as an empty string.
                if (saveFileName == null)
                    saveFileName = "";
                sharePopup.setImagePath(saveFileName);
                sharePopup.setTipVisible(true);
                sharePopup.addCommunityItem();
                // Anchored at the bottom of the window through saveButton, with no offset.
                sharePopup.showAtLocation(saveButton, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 保存历史记录
     * @param saveFileName 保存时的文件名
     */
    void saveHistory(String saveFileName) {
        // Called from ThemeSaveTask on its background thread. It takes the bitmap from the
        // FragementCosplay singleton's backgroundView, whose drawable must be a BitmapDrawable for
        // the cast. It then passes that bitmap, the saved name, the current history item and the
        // theme's filter flag to updateCosplayHistory.
        if(fragment != null) {
	        String themeCode = ModelCosplay.getInstance().getCurThemeCode();
	        Boolean hasFilter = CosplayDataManager.getInstance().hasFilter(themeCode);
	        ModelCosplayHistory.CosHistoryItem lastHistoryItem = fragment.shareHelper.getHistoryItem(fragment.getTouchHelper());
	        BitmapDrawable bmpDrawable = (BitmapDrawable) FragementCosplay.getInstance().backgroundView.getDrawable();
	        Bitmap bitmap = bmpDrawable.getBitmap();
	        ModelCosplay.getInstance().getModelCosplayHistory().updateCosplayHistory(saveFileName, bitmap, lastHistoryItem, hasFilter);
        }
    }

    public void showAction() {
        // Visibility and enabled state change together, so a hidden action button also has its
        // clicks dropped by onClick.
        setActionVisible(true);
        setActionEnabled(true);
    }

    public void hideAction() {
        setActionVisible(false);
        setActionEnabled(false);
    }

    public ImageButton getActionButton() {
        return actionButton;
    }

    public void setActionButton(ImageButton actionButton) {
        this.actionButton = actionButton;
    }

    public void setActionVisible(boolean visible) {
        if (actionButton != null) {
            if (visible) {
                actionButton.setVisibility(View.VISIBLE);
            } else {
                // GONE, not INVISIBLE, so the hidden button gives up its layout space.
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    public void setActionEnabled(boolean enable) {
        if (actionButton != null) {
            actionButton.setEnabled(enable);
        }
    }

    public void setSaveEnabled(boolean enable) {
        // Acts on editButton's enabled state; saveButton is shown or hidden through
        // setPreviewVisible.
        if (editButton != null) {
            editButton.setEnabled(enable);
        }
    }

    public void setHintText(String text) {
        // Shows the hint whatever its earlier state; hideHintText also clears the text.
        hintText.setText(text);
        hintText.setVisibility(View.VISIBLE);
    }

    public void hideHintText() {
        hintText.setText("");
        hintText.setVisibility(View.GONE);
    }

    public void switchToPrimary() {
        // The primary and secondary buttons are switched as a pair, one shown and one hidden,
        // while setToolsVisible moves both together with the tool button.
        primaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.GONE);
    }

    public void switchToSecondary() {
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.VISIBLE);
    }

    /**
     * The editing modules (face make-up, background edit) end with cancel and confirm: the confirm
     * button keeps the edit (onConfirmClick), cancel asks before dropping it (onCancelClick). The
     * save button stays for the background module only.
     */
    public void showSaveButtons() {
        // Order: secondary shown and primary hidden, tool button enabled and shown, then the
        // save-button rule re-evaluated.
        switchToSecondary();
        setToolEnabled(true);
        updateSaveButton();
    }

    public void setToolsVisible(boolean visible) {
        if (visible) {
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
            toolButton.setVisibility(View.VISIBLE);
        } else {
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            toolButton.setVisibility(View.GONE);
        }
    }

    /**
     * 背景模块、预览模式下且有图片时才显示保存按钮
     */
    public void updateSaveButton() {
        if (fragment != null) {
            // All five must hold: the module index equals that of module "bg", the show mode is
            // 1001, the face list is not all null, no photo is loaded, and the background view has
            // a drawable.
            boolean visible = ModelCosplay.getInstance().getCosplayModuleIndex()
                    == ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("bg")
                    && fragment.getActionBarShowMode() == 1001
                    && ModelCosplay.getInstance().getFaceListIsNotAllNull()
                    && !fragment.isPhotoLoaded()
                    && fragment.backgroundView.getDrawable() != null;
            setPreviewVisible(visible);
        }
    }

    /**
     * 背景模块下且有图片时才显示编辑按钮
     */
    public void updateEditButton() {
        if (fragment != null) {
            // setBackButtonVisible acts on editButton, not backButton.
            setBackButtonVisible(ModelCosplay.getInstance().getCosplayModuleIndex()
                    == ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("bg")
                    && fragment.backgroundView.getDrawable() != null);
        }
    }

    public void setPreviewVisible(boolean visible) {
        if (saveButton != null) {
            if (visible) {
                saveButton.setVisibility(View.VISIBLE);
            } else {
                saveButton.setVisibility(View.GONE);
                // Hiding the save button refits the default viewport to its content when one is
                // registered; showing it does not.
                if (ViewportRegistry.getDefault() != null) {
                    ViewportRegistry.getDefault().getViewport().fitToContent();
                }
            }
        }
    }

    void setBackButtonVisible(boolean visible) {
        if (editButton != null) {
            if (visible) {
                // Like the other visibility setters, it does nothing when the button was not found
                // in the layout.
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.GONE);
            }
        }
    }

    public void setRightButtonVisible(boolean visible) {
        if (rightButton != null) {
            if (visible) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.GONE);
            }
        }
    }

    public void setBottomButtonVisible(boolean visible) {
        if (bottomButton != null) {
            if (visible) {
                bottomButton.setVisibility(View.VISIBLE);
            } else {
                bottomButton.setVisibility(View.GONE);
            }
        }
    }

    public void setRightEnabled(boolean enable) {
        if (rightButton != null) {
            rightButton.setEnabled(enable);
        }
    }

    public void setToolEnabled(boolean enable) {
        if (toolButton != null) {
            // Enabled also means visible: disabling hides the tool button, so confirm cannot be
            // reached while it is disabled.
            toolButton.setEnabled(enable);
            if (enable) {
                toolButton.setVisibility(View.VISIBLE);
            } else {
                toolButton.setVisibility(View.GONE);
            }
        }
    }

    public void setEditEnabled(boolean enable) {
        // Acts on bottomButton, the upload button.
        if (bottomButton != null) {
            bottomButton.setEnabled(enable);
        }
    }

	public void enableAllButtons() {
		// Touches only the right (pick image) and bottom (upload) buttons; the others keep their
		// state.
		setRightEnabled(true);
		setEditEnabled(true);
		setRightButtonVisible(true);
		setBottomButtonVisible(true);
	}

	public void disableAllButtons() {
		setRightEnabled(false);
		setEditEnabled(false);
		setRightButtonVisible(false);
		setBottomButtonVisible(false);
	}

    public void resetPhoto() {
        if (fragment != null) {
            fragment.getPhotoHelper().cancelEdit();
        }
    }

    /**
     * 恢复状态
     */
    public void restoreState() {
        // Runs on the RefreshStateTask thread when reached through finishEditing. isZbczModule,
        // isMzModule and isCzModule are tested in that order and the first match wins. The first
        // branch drops brush state and closes its helper. The other two reload the current theme's
        // history into the touch helper, and the isMzModule branch first resets the action helper.
        if(fragment != null) {
	        if (fragment.shareHelper.isZbczModule()) {
	            //背景
	            fragment.getBgTurnHelperOrNull().resetBrushState();
	            fragment.getBgTurnHelperOrNull().close();
	        } else if (fragment.shareHelper.isMzModule()) {
	            //主题
	            fragment.getCosplayActionHelper().reset();
	            String cosThemeCode = ModelCosplay.getInstance().getCurThemeCode();
	            ModelCosplay.getInstance().getModelCosplayHistory().recoveryHistory(cosThemeCode);
	            fragment.getTouchHelper().reload();
	        } else if (fragment.shareHelper.isCzModule()) {
	            //合照
	            String cosThemeCode = ModelCosplay.getInstance().getCurThemeCode();
	            ModelCosplay.getInstance().getModelCosplayHistory().recoveryHistory(cosThemeCode);
	            fragment.getTouchHelper().reload();
	        }
	        if (fragment.shareHelper.isCzModule()) {
	            // Create-mode face detection set the face count to the photo's faces, so it is
	            // recounted from the current theme before that theme is loaded again.
	            if(fragment.currentTheme != null) {
	                int num = CosplayDataManager.getInstance().countFaceLayers(fragment.currentTheme);
	                CosplayDataManager.getInstance().setFaceNum2(num);
	            }
	        }
        }
    }

    public void onSaveClick() {
        // Ignored while CosplayDataManager reports locked; otherwise it saves with the share panel
        // and logs the screen.
        if ((fragment == null)||CosplayDataManager.getInstance().isLocked()){
            return;
        }
        saveCosplay(true);
        EventLogger.logScreen(fragment.getActivity());
    }

    public void onCancelClick() {
        if(fragment == null){
            return;
        }
        // Leaves without asking in three cases. First, the theme module has no pending refresh.
        // Second, isZbczModuleAlias holds with no unsaved background edits and clean decorations.
        // Third, outside the background module, no module switch is in progress and decorations
        // are clean. && binds tighter than ||, so the first test reads as the first two cases.
        // Anything else asks through ConfirmDialog.
        boolean editTheme = fragment.shareHelper.isMzModule();
        boolean isBgModule = fragment.isBgModule();
        boolean editBg = fragment.shareHelper.isZbczModuleAlias();
        boolean bgDirty = fragment.getBgTurnHelperOrNull().getDecorationManager().isDirty();
        if (editTheme && !fragment.getCosplayActionHelper().subController.isPendingRefresh()
                || editBg && !fragment.getBgTurnHelperOrNull().hasUnsavedEdits() && !bgDirty) {
            finishEditing();
        } else if (!isBgModule && !fragment.isSwitchingModule() && !bgDirty) {
            finishEditing();
        } else {
            ConfirmDialog dlg = new ConfirmDialog(fragment.getActivity(), "是否放弃当前操作？",
                R.drawable.jtj_m_cos_tanchaung_gantanhao, null, 0, null);
            dlg.show();
            // The listener is set after show; confirm then calls finishEditing, and cancel only
            // closes the dialog.
            dlg.setListener(new ConfirmDialogListener(this, dlg));
        }
    }

	public void onConfirmClick() {
		if (fragment == null) {
			return;
		}
		// The create module in show mode 1002 is tested first. A face count of 0 blocks
		// confirmation with a toast; otherwise the mode moves to 1001 and cancelSave saves without
		// the share panel. The later isCzModule branch is reached only in other show modes.
		if (fragment.getActionBarShowMode() == 1002 && fragment.shareHelper.isCzModule()) {
			if (fragment.getFaceNum() > 0) {
				fragment.setActionBarShowMode(1001);
				cancelSave();
				fragment.setSwitching(false);
			} else {
				ToastUtils.showToast(fragment.getActivity(), R.string.cos_need_face);
			}
		} else if (fragment.shareHelper.isZbczModule()) {
			// The save runs on ThemeSaveTask, while setCurrentTheme is called at once, before that
			// thread finishes; the switching flag is set only in show mode 1002.
			saveThemeAsync();
			fragment.setCurrentTheme(fragment.currentTheme);
			if (fragment.getActionBarShowMode() == 1002) {
				fragment.setSwitching(true);
			}
		} else if (fragment.shareHelper.isMzModule()) {
			applyTheme();
			fragment.setCurrentTheme(fragment.currentTheme);
		} else if (fragment.shareHelper.isCzModule()) {
			// Create-module confirm outside show mode 1002 checks and uploads through
			// CosplayLoadCheckTask.
			startOnlineTask();
		} else {
			fragment.setCurrentTheme(fragment.currentTheme);
		}
	}

    @Override
    public void onClick(View v) {

        // Disabled views are ignored even if a click reaches this listener.
        if (fragment == null || !v.isEnabled()) {
            return;
        }

        switch (v.getId()) {
            case R.id.button_back: {
                //退出
                v.setVisibility(View.GONE);
                closeFragment();
                break;
            }
            case R.id.button_primary: {
                //退出到话题界面
                exitToFaceTopic();
                break;
            }
            case R.id.button_secondary: {
                //取消按钮
                onCancelClick();
                break;
            }
            case R.id.imageButton_tool: {
                //确定按钮
                onConfirmClick();
                break;
            }
            case R.id.imageButton_save: {
                //保存按钮
                onSaveClick();
                break;
            }
            case R.id.button_right_visibility: {
                //选图按钮
                EventLogger.logEvent(fragment.getActivity(), "选择图片");
                // Opens the image folder picker through the fragment's action helper.
                fragment.cosplayActionHelper.openImageFolder();
                break;
            }
            case R.id.imageButton_edit: {
                //编辑自定义图片按钮
                fragment.getImageLoader().launchCamera(v);
                break;
            }
            case R.id.imageButton_bottom_visibility: {
                //上传
            	EventLogger.logEvent(fragment.getActivity(), "上传");
            	// Submits the creation with a null argument.
            	fragment.cosplayActionHelper.submitCreate(null);
                break;
            }
            case R.id.imageButton_action: {//取消创建文字
            	EventLogger.trackEvent(fragment.getActivity(), "CreateWordCancel");
            	// Removes the decoration text being created in the background helper.
            	fragment.getBgTurnHelperOrNull().clearDecorationText();
            	break;
            }
        }
    }

	public View getView() {
		return rootView;
	}
    public void closeFragment() {
    	// Disables and detaches the custom gesture handler, finishes the host activity, then drops
    	// the fragment; a second call does nothing.
    	if(fragment != null){
			if ( null != fragment.getCustomGesturesHandler() ){
				fragment.getCustomGesturesHandler().setEnabled( false);
				fragment.setCustomGesturesHandler((MultiGestureDetector)null);
			}
    		if ( null != fragment.getActivity()){
    			fragment.getActivity().finish();
    		}
    		if(fragment != null){
    			fragment = null;
    		}
    	}
    }
	public void exitToFaceTopic() {
		// The two static calls run after closeFragment has cleared the fragment, so they cannot
		// rely on it.
		closeFragment();
		FaceTopicManagerActivity.tintSearchText();
		GoodsListActivity.finishIfOpen();
	}
	public void finishEditing() {
		if(fragment == null){
			return;
		}

		// In the create module at show mode 1002 with no photo loaded, the mode is reset to 1001,
		// the background helper is closed and the activity finishes directly, with no background
		// thread.
		if (fragment.getActionBarShowMode() == 1002 && fragment.shareHelper.isCzModule()
				&& (!fragment.isPhotoLoaded())) {
			fragment.setActionBarShowMode(1001);
			fragment.setSwitching(false);
			fragment.getBgTurnHelperOrNull().close();
			fragment.getActivity().finish();
			FaceTopicManagerActivity.tintSearchText();
			return;
		}else{
			// Otherwise the progress text is cos_recreate_editor for the create module and
			// cos_restore_editor for the rest. RefreshStateTask then runs restoreState off the UI
			// thread and posts 1 to saveHandler.
			int textRes = R.string.cos_restore_editor;
			if(fragment.shareHelper.isCzModule()) {
				textRes = R.string.cos_recreate_editor;
			}
			String message = fragment.getActivity().getString(textRes);
			fragment.showProgress(message, true);
			new Thread(new RefreshStateTask(this)).start();
		}
	}
	private void saveThemeAsync() {
		if (fragment != null) {
			fragment.getBgTurnHelperOrNull().captureBackground();
			// The decoration layer is drawn as it stands, so the selection frame goes first.
			fragment.getBgTurnHelperOrNull().getDecorationManager().deselectCurrent();
			String message = fragment.getActivity().getString(R.string.saving_to_online);
			fragment.showProgress(message, true);
			// ThemeSaveTask saves the history and posts 1 to uiHandler, which PreviewHandler
			// handles.
			new Thread(new ThemeSaveTask(this)).start();
		}
	}

    private void startOnlineTask() {
		// Proceeds only when there is no cosplayActionHelper or it reports canCreate; otherwise
		// nothing happens, not even the progress message.
		if (fragment != null
				&& (fragment.cosplayActionHelper == null || fragment.cosplayActionHelper.canCreate())) {
			String message = fragment.getActivity().getString(R.string.saving_to_media);
			fragment.showProgress(message, true);
			new Thread(new CosplayLoadCheckTask(this)).start();
		}
	}

    private void applyTheme() {
		if (fragment != null) {
			// The theme-module confirm runs entirely on the calling thread, and its last step
			// clears the pending-refresh flag that onCancelClick reads.
			fragment.getBgTurnHelper().showHistory(ModelCosplay.getInstance().getCurThemeCode());
			fragment.setProgressVisible(true);
			fragment.onBackPressedAction();
			fragment.getCosplayActionHelper().subController.setPendingRefresh(false);
		}
	}

    private void cancelSave() {
        // Passing false routes the saved file to the preview through handleSavedFile instead of
        // the share panel.
        saveCosplay(false);
    }
}
