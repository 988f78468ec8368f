/*
 * Turns messages from the face-selection thread and other callers into changes on the face
 * adjustment panel, running on the looper it is given, which FaceAdjustHelper sets to the
 * activity's main looper. Message 1 carries a selected face: it fills the sliders from that face,
 * then shows, fades in and positions the panel. Message 0 finishes preparing the cosplay state and
 * hides the toolbar. Message 2 shows the toolbar again and can reposition the micro-adjustment
 * view. All of this work goes through the owning FaceAdjustHelper and its fragment.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.nd.cosplay.common.utils.ViewAnimationUtils;

class AdjustHandler extends Handler {
    final FaceAdjustHelper owner;

    AdjustHandler(FaceAdjustHelper owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Bundle bundle = msg.getData();
            // The key "faceInfo" matches the one FaceSelectRunnable writes; a missing bundle or
            // entry falls through to the default slider values below.
            LayerInfo info = bundle != null ? (LayerInfo) bundle.getSerializable("faceInfo") : null;
            if (info != null) {
                float desDist = info.layer.getFaceParam().getFaceEyeDist();
                float srcDist = info.themeLayer.getFaceParam().getFaceEyeDist();
                // Zoom is the ratio of eye distances: a layer distance of 60 against a theme
                // distance of 50 gives 1.2, which shows as 120% at zoom progress 50.
                float scale = desDist / srcDist;
                float angle = info.themeLayer.getFaceParam().getFaceRollAngree();
                // The roll angle is negated before it becomes the rotation value: a roll of 10
                // gives -10°, which is rotation progress 35.
                owner.updateSliders(info.themeLayer.getBright(), info.themeLayer.getContrast(), scale, -angle);
            } else {
                // The defaults put brightness and contrast at progress 80, which means zero, zoom
                // at 100% and rotation at 0° (progress 45).
                owner.updateSliders(0, 0, 1, 0);
            }
            owner.faceView.setVisibility(View.VISIBLE);

            ViewAnimationUtils.fade(owner.faceView, 300, 0, 300, null);
            owner.refreshAdjustPanel();

            // The constructor already adds the panel, so it is added again only when it is not the
            // container's first child.
            View child = owner.container.getChildAt(0);
            if (child == null || child != owner.faceView) {
                owner.container.addView(owner.faceView);
            }

        } else if (msg.what == 0) {
            // The state is synced only once; setting the prepared flag stops later 0 messages from
            // syncing it again.
            if (!owner.getFragment().getCosplayActionHelper().isPrepared()) {
                owner.getFragment().getCosplayActionHelper().syncCosplayState();
                owner.getFragment().getCosplayActionHelper().setPrepared(true);
            }
            owner.getFragment().getTurnHelper().showFaceTip();
            owner.getFragment().setToolbarVisible(false);
        } else if (msg.what == 2) {
            boolean refreshCosplay = false;
            Bundle bundle = msg.getData();
            if (bundle != null) {
                refreshCosplay = bundle.getBoolean("refreshAdjustView", false);
            }
            // The flag defaults to false, so a message without a bundle only restores the toolbar.
            if (refreshCosplay) {
                owner.getFragment().getMicroAdjustmentController().positionView();
            }
            owner.getFragment().setToolbarVisible(true);
        }
    }
}
