// Replacement of the Tencent COS upload SDK (com.tencent.upload): runs each upload task on its own thread.
package com.tencent.upload;

import android.content.Context;

import com.tencent.upload.task.ITask;

public class UploadManager {

    /**
     * Every argument is ignored here, while the real manager uses the app id it is given.
     */
    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
    }

    /** Starts the upload; its progress and its end go to the task's listener. */
    public boolean upload(final ITask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.send();
            }
        }, "upload").start();
        return true;
    }
}
