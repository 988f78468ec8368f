// Replacement of the Tencent COS upload SDK (com.tencent.upload): upload of a picture, from a file or from bytes.
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

public class PhotoUploadTask extends ITask {

    public PhotoUploadTask(String filePath, IUploadTaskListener listener) {
        super(filePath, null, listener);
    }

    public PhotoUploadTask(byte[] data, IUploadTaskListener listener) {
        super(null, data, listener);
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
