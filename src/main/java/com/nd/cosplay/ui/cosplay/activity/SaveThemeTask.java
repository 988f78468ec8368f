/*
 * Reapplies the current item and theme. It copies them into the cosplay item and theme codes and
 * asks the data manager to change the theme by those codes. It then restores the module index if
 * that processing changed it.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

class SaveThemeTask implements Runnable {
    final CosplayHistoryHelper owner;
    SaveThemeTask(CosplayHistoryHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Read before the theme is processed so that it can be put back afterwards.
        int module = ModelCosplay.getInstance().getCosplayModuleIndex();
        String itemcode = ModelCosplay.getInstance().getCurItemCode();
        String themecode = ModelCosplay.getInstance().getCurThemeCode();
        ModelCosplay.getInstance().setCosplayItemCode(itemcode);
        ModelCosplay.getInstance().setCosplayThemeCode(themecode);
        CosplayDataManager.getInstance().processChangeThemeByCode(itemcode, themecode);
        if (module != ModelCosplay.getInstance().getCosplayModuleIndex()) {
            ModelCosplay.getInstance().setCosplayModuleIndex(module);
        }
    }
}
