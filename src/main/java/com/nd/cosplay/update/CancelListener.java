/*
 * Runs when the progress dialog is cancelled, by the back key or by the cancel button; it cancels
 * the request and, when a listener exists, reports failure with a fixed interruption message.
 */
package com.nd.cosplay.update;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final VersionDownload	download;
    
    CancelListener(VersionDownload download){
        this.download = download;
    }
	
    public void onCancel(DialogInterface dialog) {
        download.request.cancel();
        
        if(download.listener != null){
            download.request.cancel();
            download.listener.failure("下载任务被中断。");
        }
    }
}
