/*
 * Process-wide helper for the cutout edit step that hooks a touch listener into the fragment's
 * gesture handler and decides what the edit button does. When no face parameters exist it shows a
 * prompt and launches the camera; otherwise it either shows the more panel or hides the loading
 * view, depending on whether the share helper is hidden.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Intent;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.MultiGestureDetector;
import com.nd.cosplay.ui.common.TouchEventListener;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

/**
 * 抠图编辑
 */
public class CosplayCreateEditHelper {
    /**
     * Same text as the key used to register and remove the touch listener.
     */
    public static String MODULE_NAME = "CosplayCreateEdit";
    private boolean enabled = true;
    private TouchEventListener touchListener = new TouchListenerAdapter2(this);

    private static CosplayCreateEditHelper instance = null;

    /**
     * Creates the single instance on first use, checking again under the class lock so that two
     * racing callers get the same object.
     */
    public static CosplayCreateEditHelper getInstance() {
        if (instance == null) {
            synchronized (CosplayCreateEditHelper.class) {
                if (instance == null) {
                    instance = new CosplayCreateEditHelper();
                }

            }

        }
        return instance;
    }

    /**
     * Shows the start-picture prompt first, then opens the camera activity with a photo flag
     * through the parent fragment, so the result returns to that fragment.
     */
    private void takePhoto() {
        showNoFaceToast();
        Intent intent = new Intent();
        intent.putExtra("photo", true);
        intent.setClass(FragementCosplay.getInstance().getActivity(), CameraActivity.class);
        FragementCosplay.getInstance().parentFragment.startActivityForResult(intent, 1102);
        FragementCosplay.getInstance().getActivity().overridePendingTransition(2130968604, 2130968605);
    }

    /**
     * Does nothing when the fragment or its gesture handler is absent; the key must match the one
     * removed in unregisterTouchListener.
     */
    public void registerTouchListener() {
        if (FragementCosplay.getInstanceOrNull() != null) {
            MultiGestureDetector customGesturesHandler = FragementCosplay.getInstanceOrNull().getCustomGesturesHandler();
            if (customGesturesHandler != null) {
                FragementCosplay.getInstanceOrNull().getCustomGesturesHandler().addTouchListener("CosplayCreateEdit", touchListener);
            }
        }
    }

    public void unregisterTouchListener() {
        if (FragementCosplay.getInstanceOrNull() != null) {
            MultiGestureDetector customGesturesHandler = FragementCosplay.getInstanceOrNull().getCustomGesturesHandler();
            if (customGesturesHandler != null) {
                FragementCosplay.getInstanceOrNull().getCustomGesturesHandler().removeTouchListener("CosplayCreateEdit");
            }
        }
    }

    public void onEditButtonClick() {
        // There are no face parameters yet, whether the list is null or empty, so a new photo is
        // requested.
        if (ModelCosplay.getInstance().getCosplayFaceParams().faces == null || ModelCosplay.getInstance().getCosplayFaceParams().faces.size() == 0) {
            takePhoto();
        } else if (FragementCosplay.getInstance().getShareHelper().isHidden()) {
            FragementCosplay.getInstance().showMore();
        } else {
            FragementCosplay.getInstance().hideLoading();
        }
    }

    public void showFaceEditor() {
        FragementCosplay.getInstance().hideLoading();
    }

    public void showNoFaceToast() {
        String str = FragementCosplay.getInstance().getActivity().getString(R.string.picture_start);
        WaitDialog.showMessage(FragementCosplay.getInstance().getActivity(), str);
    }
}
