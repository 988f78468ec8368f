/*
 * Callbacks for applying a background theme to a kind and reporting item and theme choices.
 * onReset is the callback SelectBackDoneRunnable fires after a face image is applied.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;

public abstract interface ThemeSelectListener {
   public abstract boolean applyTheme(CosplayDataManager manager, Model_Kind kind, Model_BGTheme theme, boolean fromUser, boolean refresh);

   public abstract void onItemChosen(boolean selected, FaceInfoTag tag);

   public abstract void onReset();

   public abstract void onThemeChosen(boolean selected, Model_BGTheme theme);
}
