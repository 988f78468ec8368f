/*
 * Reacts to a kind being checked in the bar's radio group. It shows the theme container and stores
 * the kind code in ModelCosplay. It keeps the current theme code when ModelCosplay's current item
 * code matches the kind ignoring case, and clears it otherwise. Then it calls selectTheme without
 * animation or a default theme. Ids that find no button are ignored.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

class KindCheckListener implements RadioGroup.OnCheckedChangeListener {

    final CosplayThemeBar owner;
    KindCheckListener(CosplayThemeBar cosplayThemeBar) {
        owner = cosplayThemeBar;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        if(rb != null){
            String className = (String) rb.getTag();
            owner.themeContainer.setVisibility(View.VISIBLE);
            ModelCosplay.getInstance().setCosplayItemCode(className);
           if(ModelCosplay.getInstance().getCurItemCode().equalsIgnoreCase(className)){
               ModelCosplay.getInstance().setCosplayThemeCode(ModelCosplay.getInstance().getCurThemeCode());
           }else {
               ModelCosplay.getInstance().setCosplayThemeCode("");
           }
            owner.selectTheme(className,false,false);
        }
    }

}
