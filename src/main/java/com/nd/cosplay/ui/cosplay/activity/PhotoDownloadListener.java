/*
 * Download listener that starts a net-face cosplay on the downloaded photo path, shows a download
 * error toast on failure or when the result is not a String, and hides the loading indicator in
 * every case.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.update.FileDownloader;

class PhotoDownloadListener implements FileDownloader.DownloadListener {

    final CosplayActivity activity;

    PhotoDownloadListener(CosplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(String desc) {
        ToastUtils.showResToast(activity, R.string.download_face_error);
        activity.hideLoading();
    }

    @Override
    public void success(Object obj, long autoId) {
        if ((obj instanceof String)) {
            String photoPath = (String) obj;
            FragementCosplay.getInstance().startNetFaceCosplay(photoPath);
        } else {
            ToastUtils.showResToast(activity, R.string.download_face_error);
        }
        activity.hideLoading();
    }
}
