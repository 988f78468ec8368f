// Replacement of the Tencent COS upload SDK (com.tencent.upload): upload of a file to a bucket.
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

public class FileUploadTask extends ITask {

    /** The attribute is stored by the service beside the file; this replacement has no use for it. */
    public FileUploadTask(String bucket, String filePath, String fileId, String attribute,
            IUploadTaskListener listener) {
        super(filePath, null, listener);
        this.bucket = bucket;
        this.fileId = fileId;
    }
}
