/*
 * Handles a tap on the DIY guide: unless WizardState reports a double click, it stores guide state
 * 1024, the threshold PropertyValueAdapter checks before showing the guide, and selects the first
 * value through onDiyClick.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.wizard.WizardState;

class WizardClickListener implements com.nd.cosplay.ui.wizard.WizardClickListener {
    final PropertyValueAdapter owner;
    WizardClickListener(PropertyValueAdapter owner){
        this.owner = owner;
    }

    // 引导点击事件
    @Override
    public void onClickWizard(int type,View v) {
        if(!WizardState.isDoubleClick()) {
            SettingsPrefs.putInt2(owner.context, "KEY_WIZARD_DIY_STATE", 1024);
            owner.onDiyClick(v);
        }
    }
}
