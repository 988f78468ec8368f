/*
 * Runnable that loads the current item's kind and theme and processes the owner's pending face
 * index and parameters with them. It then hides progress, reorders faces for sharing, and marks
 * the owner ready last.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;

class ThemeLoadTask implements Runnable {
	final FragementCosplay owner;
	
	ThemeLoadTask(FragementCosplay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		String areaCode = ModelCosplay.getInstance().getCurItemCode();
		String themeCode = ModelCosplay.getInstance().getCurThemeCode();
		Model_Kind kind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(areaCode);
		Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(areaCode, themeCode, owner.topicId);
		// If the theme for the owner's topic is null or checkisExist is false, the lookup is
		// retried with topic 1. When the topic already is 1 there is no retry, and the theme may
		// stay null.
		if((theme == null || theme != null && !theme.checkisExist()) && owner.topicId != 1L){
			theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(areaCode, themeCode, 1L);
		}
		CosplayDataManager.getInstance().processByParamIndex(kind, theme ,owner.pendingFaceIndex,  owner.pendingFaceParam);
		owner.setProgressVisible(false);
		int faceNum = CosplayDataManager.getInstance().getFaceNum2();
		owner.getShareHelper().reorderFaces(CosplayDataManager.getInstance().getFaceDataList2(), faceNum);
		owner.isReady = true;
	}
}
