/*
 * Download callback for theme thumbnails: a failure is only logged, while a success marks the
 * file's flag as 1 so it isn't fetched again and redraws the theme's existing button in place.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;

import com.nd.cosplay.dao.TopicFileDao;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.update.FileDownloader;

class ThumbDownloadListener implements FileDownloader.DownloadListener {

    ThumbDownloadListener(CosplayBgThemePanel cosplayBgThemePanel) {
        owner = cosplayBgThemePanel;
    }

    private final CosplayBgThemePanel owner;
    @Override
    public void failure(String message) {
        Log.d(CosplayBgThemePanel.logTag, "DownloadListener Thumb Failure:" + message);
    }

    @Override
    public void success(Object objTag, long fileId) {
        Log.d(CosplayBgThemePanel.logTag, "DownloadListener Thumb Success");

        if (objTag instanceof Model_BGTheme){
            Model_BGTheme themeItem = (Model_BGTheme)objTag;
            if (themeItem!=null){
                TopicFileDao.updateFlag(fileId,1);
                // Redraws only while the panel still shows this theme's kind, since the saved
                // index points into the current row.
                if (owner.kindId == themeItem.getKindId()) owner.displayThemeItem(themeItem, true);

            }
        }
    }
}
