/*
 * Runs restoreState off the UI thread, then posts 1 to saveHandler so SaveResultHandler finishes
 * on its looper; a cleared fragment skips both.
 */
package com.nd.cosplay.ui.cosplay.activity;

/** 
 * 刷状态线程
 *
 */
class RefreshStateTask implements Runnable {
    final CosplayButtonsController panel;

    RefreshStateTask(CosplayButtonsController panel) {
        this.panel = panel;
    }

    public void run() {
    	if(panel.fragment == null){
    		return;
    	}
        // 恢复数据
        panel.restoreState();
        if (panel.saveHandler != null) {
            panel.saveHandler.sendEmptyMessage(1);
        }
    }
}
