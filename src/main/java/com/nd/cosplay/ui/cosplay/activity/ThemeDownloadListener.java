/*
 * Download listener for a set of face topic files: each success marks the file with the reported
 * autoId as downloaded, and once every file is marked it posts code 5 to activity.handler with the
 * list's first element and sets activity.ready. Failures, an empty or non-list result, and
 * exceptions hide the loading indicator.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Message;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicFileData;
import com.nd.cosplay.update.FileDownloader;

import java.util.List;

class ThemeDownloadListener implements FileDownloader.DownloadListener {

    final CosplayActivity activity;

    ThemeDownloadListener(CosplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(String desc) {
        ToastUtils.showResToast(activity, R.string.download_face_error);
        activity.hideLoading();
    }

    @Override
    public void success(Object obj, long autoId) {
        // A non-list or empty result is treated like a failure.
        if (!(obj instanceof List) || ((List<Object>) obj).size() < 1) {
            ToastUtils.showResToast(activity, R.string.download_face_error);
            activity.hideLoading();
        } else {
            try {
                List<FaceTopicFileData> fileData = FileUtils.getFileDataList((List<Object>) obj);
                // activity.ready stops a later callback from posting code 5 a second time.
                if (fileData != null && !activity.ready) {
                    // isCompleted stays true only if every entry other than the one matching
                    // autoId is already downloaded; for example, with three files of which two are
                    // marked, the third one's callback completes the set.
                    boolean isCompleted = true;
                    for (FaceTopicFileData data : fileData) {
                        if (data.getAutoId() == autoId) {
                            data.setDownloaded(true);
                        } else {
                            if (!data.getDownloaded()) {
                                isCompleted = false;
                            }
                        }
                    }
                    // Until the set is complete, the loading indicator stays shown.
                    if (isCompleted) {
                        if (activity.handler != null) {
                            Message msg = new Message();
                            msg.what = 5;
                            msg.obj = ((List<Object>) obj).get(0);
                            activity.handler.sendMessage(msg);
                        }
                        activity.ready = true;
                        activity.hideLoading();
                    }
                }
            } catch (Exception e1) {
                activity.hideLoading();
                Log.d("CosplayActivity", "downloadListener Exception " + e1.getMessage());
            }
        }
    }
}
