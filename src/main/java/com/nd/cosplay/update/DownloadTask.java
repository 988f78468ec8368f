/*
 * Holds one service download: source URL, save path, notification and its id, and a free tag.
 * UpdateServices fills the URL, path, id and notification before starting the download thread.
 * downloadFile reads the URL and save path, then stores the finished File in the tag before
 * posting its success message.
 */
package com.nd.cosplay.update;

import android.app.Notification;

public class DownloadTask {
    private String url;
    private String savePath;
    private Notification notification;
    private int notifyId;
    private Object tag;


    public DownloadTask()
    {

    }

    public Object getTag() {
        return tag;
    }

    public void setNotification(Notification notification)
    {
        this.notification = notification;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setSavePath(String filePath)
    {
        this.savePath = filePath;
    }

    public void setNotifyId(int id)
    {
        this.notifyId = id;
    }

    public Notification getNotification(){
        return this.notification;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public int getNotifyId()
    {
        return this.notifyId;
    }

    public String getSavePath()
    {
        return this.savePath;
    }

    public String getUrl() {
        return this.url;
    }
}
