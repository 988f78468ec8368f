/*
 * Background half of the isZbczModule confirm: saves the current history, stores it through
 * saveHistory, then posts 1 to uiHandler for PreviewHandler.
 */
package com.nd.cosplay.ui.cosplay.activity;

/** 
 * 主题保存线程
 *
 */
class ThemeSaveTask implements Runnable {
    final CosplayButtonsController panel;

    ThemeSaveTask(CosplayButtonsController panel) {
        this.panel = panel;
    }

    public void run() {
    	if(panel.fragment == null){
    		return;
    	}

        String saveFileName = panel.fragment.getBgTurnHelperOrNull().saveCurrentHistory();
        panel.saveHistory(saveFileName);
        if (panel.uiHandler != null) {
            panel.uiHandler.sendEmptyMessage(1);
        }
    }
}
