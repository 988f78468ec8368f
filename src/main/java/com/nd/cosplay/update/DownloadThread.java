/*
 * Runs FileDownloader.download off the constructing thread with the priority, URL and path it was
 * given. download only builds, registers and queues a request, so this thread ends as soon as the
 * request is queued.
 */
package com.nd.cosplay.update;

import com.android.volley.Request;

/**
 * 文件下载线程
 */
class DownloadThread extends Thread{
    final FileDownloader downloader;
    final Request.Priority priority;
    final String url;
    final String filePath;
    
    DownloadThread(FileDownloader downloader,Request.Priority priority,String url,String filePath) {
        super();
        this.downloader = downloader;
        this.priority = priority;
        this.url = url;
        this.filePath = filePath;
    }
    
    @Override
    public void run()
    {
    	downloader.download(priority, url, filePath);
    }

    
    
}
