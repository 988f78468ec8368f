/*
 * Runnable that applies the owner's chosen kind and theme to one face. It resolves the selected
 * face index, looks up the face tag, kind and theme, and hands them to the data manager. It then
 * re-enables touch handling and clicks and hides the toolbar.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Message;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;

import java.util.ArrayList;

class ApplyThemeTask implements Runnable {
    final BeautyMakeUpController owner;

    ApplyThemeTask(BeautyMakeUpController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message;
        int index = owner.getSelectedFaceIndex();
        ArrayList<ModelCosplay.FaceData> facedatalist = ModelCosplay.getInstance().getFaceDataList();
        // With no face selected, the thumbnail handler gets a what-0 message and the first face is
        // used.
        if (index == -1) {
            message = Message.obtain();
            message.what = 0;
            owner.thumbnailHandler.sendMessage(message);
            index = 0;
        }
        // Clamps an index that is out of range, so 5 with three faces becomes 2; the list must
        // hold at least one face.
        if (index > (facedatalist.size() - 1)) {
            index = facedatalist.size() - 1;
        }
        ModelCosplay.FaceData curFace = facedatalist.get(index);
        int faceTag = ModelCosplay.getInstance().getFaceParamIndexByFaceName(curFace.facename);
        long topicid = FragementCosplay.getInstance().getTopicId();
        Model_Kind kind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(owner.itemCode);
        Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(owner.itemCode, owner.themeCode, topicid);
        CosplayDataManager.getInstance().processByParamIndex(kind, theme, index, faceTag);
        owner.setHandlingTouch(true);
        owner.clickEnabled = true;
        FragementCosplay.getInstance().setToolbarVisible(false);
    }
}
