/*
 * Switches editing to the face in state. When a different face is picked and isSaved() holds, it
 * saves the previous face, resets, and reloads the layers before starting the new edit. It then
 * posts message 2 with refreshAdjustView to the host handler and clears busy.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * 刷新调整面板的任务
 */
class RefreshTask implements Runnable {
    final CosGesturesHelper controller;
    final LayerInfo state;

    RefreshTask(CosGesturesHelper controller, LayerInfo state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void run() {
        boolean selected = true;
        // 如果上一个选中的脸和当前脸不相等
        if (controller.selectedFace.index != state.index) {
            if (controller.isSaved()) {
                controller.saveFaceEdit(controller.selectedFace);// 保存上个脸的图像
                controller.resetState();
                controller.loadFaceLayers(controller.faceLayers, true);
            }
            selected = false;
        }
        // 如果上个脸就是当前脸，这次就不重选脸
        if (selected && controller.drawn) {
            selected = false;
        } else {
            controller.startEditFace(state);
            selected = controller.isSaved();
        }
        if (controller.host.getHandler() != null) {
            Message msg = new Message();
            msg.what = 2;
            Bundle refresh = new Bundle();
            refresh.putBoolean("refreshAdjustView", selected);
            msg.setData(refresh);
            controller.host.getHandler().sendMessage(msg);
        }
        controller.busy = false;
    }
}
