/*
 * Runnable that starts the cosplay for the current item and theme from the fragment's photo. It
 * then marks the fragment finished and recycles the shared placeholder bitmap.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;

class LoadCosplayTask implements Runnable {
    final FragementCosplay cosplay;
    final Boolean needsFaceCheck;

    LoadCosplayTask(FragementCosplay cosplay, Boolean needsFaceCheck) {
        this.cosplay = cosplay;
        this.needsFaceCheck = needsFaceCheck;
    }

    @Override
    public void run() {
        String itemCode = ModelCosplay.getInstance().getCurItemCode();
        String themeCode = ModelCosplay.getInstance().getCurThemeCode();
        // needsFaceCheck must not be null, because it is unboxed. With the check on and a module
        // that is not the background one, a false result from updateFaceParamPhoto starts from the
        // placeholder bitmap, and a true result starts a download at the current index. Every
        // other case starts from the photo.
        if(this.needsFaceCheck.booleanValue() && !this.cosplay.isBgModule()) {
            if(!this.cosplay.shareHelper.updateFaceParamPhoto(this.cosplay.getPhotoPath(), 0, ModelCosplayFaceParams.FACE_LOCAL)) {
                this.cosplay.startCosplayByBitmap(itemCode, themeCode, this.cosplay.getPhotoPath(), MyApplication.placeholderBitmap, ModelCosplayFaceParams.FACE_LOCAL);
            } else {
                this.cosplay.startCosplayDownload(this.cosplay.currentIndex, 0);
            }
        } else {
            this.cosplay.startCosplayByPhoto(itemCode, themeCode, this.cosplay.getPhotoPath(), ModelCosplayFaceParams.FACE_LOCAL);
        }

        // This runs on every path, so the placeholder is recycled even when it was not used.
        this.cosplay.setFinished(true);
        ImageUtil.recycleBitmap(MyApplication.placeholderBitmap);
    }
}
