package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.update.FileDownloader;

/**
 * A single photo download whose result is loaded straight into the cosplay fragment.
 */
class PhotoDownloadListener implements FileDownloader.DownloadListener {

    final CosplayActivity activity;

    PhotoDownloadListener(CosplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(String desc) {
        ToastUtils.showResToast(activity, 2131427511);
        activity.hideLoading();
    }

    @Override
    public void success(Object obj, long autoId) {
        if ((obj instanceof String)) {
            String photoPath = (String) obj;
            FragementCosplay.getInstance().startNetFaceCosplay(photoPath);
        } else {
            ToastUtils.showResToast(activity, 2131427511);
        }
        // Hides loading on both success and an unexpected result type.
        activity.hideLoading();
    }
}
