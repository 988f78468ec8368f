/*
 * Receives FileDownloader callbacks for face package files. Each success marks the matching
 * FaceTopicFileData as downloaded. Once no entry is still pending, it passes element 0 of the
 * result list, cast to String, to adapter.selectFile. A non-list or empty result closes the
 * loading dialog, and so does an exception while processing. A failure callback does the same, but
 * only while a loading dialog exists.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicFileData;
import com.nd.cosplay.update.FileDownloader;

import java.util.List;

/**
 * 下载表情包的监听器
 */
class FaceTopicDownloadListener implements FileDownloader.DownloadListener {
    final FaceTopicGridAdapter adapter;
    FaceTopicDownloadListener(FaceTopicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void success(final Object result, final long downloadId)
    {
        if ((result instanceof List) && (((List)result).size() >= 1)) {
            try {
                List<FaceTopicFileData> fileDataList = FileUtils.getFileDataList((List)result);
                if (fileDataList != null) {
                    boolean allDownloadCompleted = true;
                    // Example: entries with ids 1, 2 and 3, where 1 and 2 are already marked. A
                    // callback for id 3 marks it and leaves the flag true, so selectFile runs. A
                    // callback for id 2 while 3 is pending sets the flag false, and nothing
                    // further happens.
                    for(FaceTopicFileData fileData : fileDataList) {
                        if (fileData.getAutoId() == downloadId)
                            fileData.setDownloaded(true);
                        else if (!fileData.getDownloaded())
                            allDownloadCompleted = false;
                    }

                    if(allDownloadCompleted) {
                        adapter.selectFile((String) ((List) result).get(0));
                    }
                }
            }
            catch (Exception e) {
                adapter.dismissLoading();
                Log.d("FaceTopicGridAdapter", "downloadListener Exception " + e.getMessage());
            }
        }
        else {
            ToastUtils.showTextRes(adapter.activity, R.string.fm_download_fail);
            adapter.dismissLoading();
        }
    }

    @Override
    public void failure(final String errorMessage) {
        if (adapter.loadingDialog != null) {
            ToastUtils.showText(adapter.activity,errorMessage);
            adapter.dismissLoading();
        }
    }
}
