/*
 * Drives VersionDownload's progress dialog. The first report with a nonzero size fixes totalSize
 * and the bar maximum, and every report sets the bar position and a percent message.
 */
package com.nd.cosplay.update;

class ProgressListener implements com.android.volley.toolbox.DownloadProgressListener {
    final VersionDownload download;
    
    ProgressListener(VersionDownload download){
        this.download = download;
    }
    
    public void onProgress(long current, long fileSize) {
        if(download.totalSize==0){
            download.totalSize = (int)fileSize;
            download.progressDialog.setMax(download.totalSize);
        }
        
        download.progressDialog.setProgress((int)current);
        
        // For example, current 256000 of totalSize 1024000 gives 25%; while totalSize is still 0
        // the message shows 0%.
        int percent = download.totalSize > 0 ? (int)(current*100/download.totalSize) : 0;
                
        download.progressDialog.setMessage(percent + "%");
                
    }
}
