/*
 * Handler that turns message 1120 from CosplayBgThemePanel.postDownloadProgress back into a
 * fraction and redraws the button through updateButtonProgress on the thread of its looper; other
 * codes are ignored.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.ui.common.HighLightRadioButton;

class ThemeMessageHandler extends Handler {
    final CosplayBgThemePanel owner;
    ThemeMessageHandler(CosplayBgThemePanel a_obj_CosplayBgThemePanel){
         owner = a_obj_CosplayBgThemePanel;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1120:{
                if (msg.obj!=null && msg.obj instanceof HighLightRadioButton){
                    HighLightRadioButton button = (HighLightRadioButton)msg.obj;
                    if (button==null) return;
                    // arg1 is a whole percent, so 45 becomes 0.45.
                    owner.updateButtonProgress(button, (1.0 * msg.arg1) / 100);
                }
            }
        }
    }
}
