/*
 * Runnable that asks FileUtils.hasAllFaceFiles about the adapter's file list and builder. When
 * that returns false it shows a toast and closes the loading dialog. When it returns true it
 * starts FileUtils.downloadFaceFiles with the adapter's download listener.
 */
package com.nd.cosplay.ui.social.facetopic;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class FaceTopicDownloadCheckTask implements Runnable {
    final FaceTopicGridAdapter adapter;
    FaceTopicDownloadCheckTask(FaceTopicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (!FileUtils.hasAllFaceFiles(adapter.fileDataList, adapter.builder)) {
            ToastUtils.showTextRes(adapter.activity, R.string.register_failed);
            adapter.dismissLoading();
        }
        else {
            // An untyped list holding the builder's text at index 0 and the file data list at
            // index 1.
            List downloadInfo = new ArrayList();
            downloadInfo.add(adapter.builder.toString());
            downloadInfo.add(adapter.fileDataList);
            FileUtils.downloadFaceFiles(adapter.activity, downloadInfo, adapter.downloadListener);
        }
    }
}
