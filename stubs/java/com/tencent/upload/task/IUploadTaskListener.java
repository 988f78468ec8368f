// Replacement of the Tencent COS upload SDK (com.tencent.upload): what an upload reports, from the upload's thread.
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

public interface IUploadTaskListener {

    void onUploadProgress(long totalSize, long sendSize);

    void onUploadSucceed(FileInfo info);

    void onUploadStateChange(ITask.TaskState state);

    void onUploadFailed(int errorCode, String errorMsg);
}
