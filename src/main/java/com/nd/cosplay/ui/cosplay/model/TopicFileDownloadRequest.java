/*
 * Keeps one shared registry of in-flight Volley requests for topic files, keyed by topic id and
 * file id. The code that issues downloads is given the ImageRequestListener from
 * getTopicFileListener and registers and unregisters requests through it. The cancel and check
 * methods rebuild keys with getRequestKey and look them up. Map access is guarded by the static
 * synTopicFile lock, except in clearTopicFileDownloadList.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.android.volley.Request;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFile;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Description : 主题文件的下载请求列表
 */
public class TopicFileDownloadRequest {
    /**
     * Joins topic id and file id in a request key, so topic 12 and file 5 give "12-5".
     */
    final static public String keySep = "-";
    private static TopicFileDownloadRequest mTFDListener = null;
    /**
     * A static lock, so every instance's map access serialises on the same object.
     */
    static Object synTopicFile = new Object();

    public interface ImageRequestListener {
        void removeRequest(String key);

        void addRequest(final String key, Request<?> request);
    }

    /**
     * Maps each key from getRequestKey to the request currently downloading that file.
     */
    HashMap<String, Request<?>> topicFileList = new HashMap<String, Request<?>>();

    private ImageRequestListener topicFileListener = new ImageRequestListener() {

        @Override
        public void removeRequest(String key) {

            synchronized (synTopicFile) {
                if (topicFileList != null) {
                    topicFileList.remove(key);
                }
            }
        }

        @Override
        public void addRequest(String key, Request<?> request) {

            synchronized (synTopicFile) {
                if (topicFileList == null) {
                    topicFileList = new HashMap<String, Request<?>>();
                }

                // A request put under a key that is already present replaces the earlier one
                // without cancelling it.
                topicFileList.put(key, request);
            }
        }
    };

    public static TopicFileDownloadRequest getInstance() {
        // Checks twice: once without the lock for the common case, then again under the class lock
        // so only one instance gets created.
        if (mTFDListener == null) {
            synchronized (TopicFileDownloadRequest.class) {
                if (mTFDListener == null) {
                    mTFDListener = new TopicFileDownloadRequest();
                }
            }
        }
        return mTFDListener;
    }

    public static TopicFileDownloadRequest getCurTopicFileDownloadRequest() {
        // Returns null until getInstance has been called, and never creates the instance.
        return mTFDListener;
    }

    public void cancelAll() {
        synchronized (synTopicFile) {
            if (topicFileList != null) {
                // Every registered request is cancelled before the whole map is emptied in one
                // step.
                Iterator iterator = topicFileList.keySet().iterator();
                while (iterator.hasNext()) {
                    Request<?> request = topicFileList.get(iterator.next());
                    request.cancel();
                }
                topicFileList.clear();
            }
        }
    }

    public Object cancelRequest(String requestKey) {
        // A blank key returns null without a lookup. getRequestKey gives "" for a null file, so
        // that case also lands here.
        if (!requestKey.trim().isEmpty()) {
            synchronized (synTopicFile) {
                Request<?> request = topicFileList.get(requestKey);

                if (request != null) {
                    // The request is cancelled but stays in the map until removeRequest is called
                    // for its key.
                    request.cancel();
                    return request;
                }
            }
        }
        return null;
    }

    public static String getRequestKey(TopicFile topicFile) {
        return topicFile != null ? topicFile.getTopicId() + keySep + topicFile.getID(): "";
    }

    public void cancelTopic(TopicInfo mTopicInfo) {
        // A null topic or one with no files returns before taking the lock.
        if (mTopicInfo == null || mTopicInfo.getTopicFiles().size() <= 0) {
            return;
        }
        synchronized (synTopicFile) {
            if (topicFileList != null) {
                for (TopicFile topicFile : mTopicInfo.getTopicFiles()) {
                    String key = getRequestKey(topicFile);
                    Request<?> request = topicFileList.get(key);

                    if (request != null) {
                        // As in cancelRequest, cancelled requests stay registered, so
                        // checkTopicFileHasDownloadPool still reports them.
                        request.cancel();
                    }
                }
            }
        }
    }

    public void cancelTopicFile(TopicFile topicFile) {
        if (topicFile != null) {
            cancelRequest(getRequestKey(topicFile));
        }
    }

    /**
     * Returns true only while a request is registered under the file's key, whether or not that
     * request was cancelled.
     */
    public boolean checkTopicFileHasDownloadPool(TopicFile topicFile) {
        synchronized (synTopicFile) {
            boolean hasDownload = false;
            if (topicFile != null) {
                String key = getRequestKey(topicFile);
                Request<?> request = topicFileList.get(key);
                if (request != null) {
                    hasDownload = true;
                }
            }
            return hasDownload;
        }
    }

    public void clearTopicFileDownloadList() {
        // Unlike cancelAll, entries are dropped without cancelling their requests, and this runs
        // outside synTopicFile.
        if (topicFileList != null) {
            topicFileList.clear();
        }
    }

    public ImageRequestListener getTopicFileListener() {
        return topicFileListener;
    }
}
