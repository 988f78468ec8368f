/*
 * Handles results posted for CosplayButtonsController on its looper. Code 1 comes from
 * ThemeSaveTask after a background save. Messages that arrive after closeFragment cleared the
 * fragment are dropped. Code 2 does nothing, code 4 only calls setProgressVisible(true), and other
 * codes are ignored.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

class PreviewHandler extends Handler {
    final CosplayButtonsController panel;

    PreviewHandler(CosplayButtonsController panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
    	if(panel.fragment == null){
    		return;
    	}
        if (msg.what == 1) {
            panel.fragment.getBgTurnHelper().showHistory(ModelCosplay.getInstance().getCurThemeCode());
            // reset("") runs only when getPanel() returns a panel.
            if ( panel.fragment.getBgTurnHelperOrNull().getDecorationManager().getToolPanel().getPanel() != null )
            	panel.fragment.getBgTurnHelperOrNull().getDecorationManager().getToolPanel().getPanel().reset("");
            panel.fragment.setProgressVisible(true);
            panel.fragment.onBackPressedAction();
            panel.fragment.getBgTurnHelperOrNull().closeDecorations();
        } else if (msg.what == 2) {
            // 不做处理
        } else if (msg.what == 3) {

            // Recounts face layers from the current theme before reapplying it. When a list helper
            // exists, it then selects the "#localArea#" item with an empty theme code.
            if(panel.fragment.currentTheme != null) {
                int num = CosplayDataManager.getInstance().countFaceLayers(panel.fragment.currentTheme);
                CosplayDataManager.getInstance().setFaceNum2(num);
            }

            panel.fragment.setCurrentTheme(panel.fragment.currentTheme);
            panel.fragment.onBackPressedAction();

            if (panel.fragment.getListHelper() != null) {

                ModelCosplay.getInstance().setCosplayItemCode("#localArea#");
                ModelCosplay.getInstance().setCosplayThemeCode("");
                panel.fragment.getListHelper().selectTheme("#localArea#", true, true);
            }
            
            panel.fragment.setProgressVisible(true);
            
        } else if (msg.what == 4) {
            panel.fragment.setProgressVisible(true);
        }
    }
}
