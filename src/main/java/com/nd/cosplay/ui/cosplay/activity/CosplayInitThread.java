/*
 * Background thread that waits for the cosplay resource package to be unzipped, initialises
 * ModelCosplay, then derives a result code from activity.type and posts it to activity.handler;
 * the codes match the cases of CosplayResultHandler. It writes themeName and themePath, which that
 * handler later reads. When the code stays -1, the outcome is delivered instead by httpCallback,
 * thumbListener or jsonListener.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Message;

import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.update.FileDownloader;

import java.util.ArrayList;
import java.util.List;

class CosplayInitThread extends Thread {

    final CosplayActivity activity;

    CosplayInitThread(CosplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        int msgType = -1;
        // wait until the resource package has been unzipped
        while (!ModelCosplay.getInstance().getUnzipIsSuccess()) {
            // Polls every 200 ms; an interrupt is only printed, so waiting continues until the
            // unzip flag is set.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ModelCosplay.getInstance().initization();
        ModelCosplay.getInstance().removeInvalidFaceParams();
        // Types 5, 4 and 1 map directly to codes 7, 6 and 3 with no lookup.
        if (activity.type == 5) {
            msgType = 7;
        } else if (activity.type == 4) {
            msgType = 6;
        } else if (activity.type == 1) {
            msgType = 3;
        } else if (activity.type == 2) {
            boolean hasPre = false;
            // Cleared first so an unmatched theme leaves no stale values.
            activity.themeName = "";
            activity.themePath = "";
            // hasPre is set only when a kind with ID itemId holds a theme with ID themeId; the
            // search stops at the first matching kind even if its theme is absent.
            for (Model_Kind kind : ModelCosplay.getInstance().getCosplayThemeProvider().getKindsInBGModule()) {
                if (kind.getID() == activity.itemId) {
                    activity.themeName = kind.getCode();
                    for (Model_BGTheme theme : ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItems(
                            kind.getID())) {
                        if (theme.getID() == activity.themeId) {
                            activity.themePath = theme.getCode();
                            hasPre = true;
                            break;
                        }
                    }
                    break;
                }
            }
            if (!hasPre) {
                // theme is not available locally, fetch its info from the server
                if (activity.isNetworkConnected()) {
                    // The server reply goes to httpCallback, so the posted code is -1.
                    msgType = -1;
                    ApiClient.getInstance().getTopicDiyGoods(
                            activity.itemId,
                            activity.themeId,
                            null, activity.httpCallback);
                } else {
                    msgType = 2;
                }
            } else {
                msgType = 0;
            }
        } else if (activity.type == 3) {
            // activity.buffer is passed to hasAllFaceFiles, and its text, with the face list, goes
            // to downloadFaceFiles, which reports through thumbListener.
            if (activity.artwork != null && activity.artwork.getFaceList() != null
                    && FileUtils.hasAllFaceFiles(activity.artwork.getFaceList(), activity.buffer)) {
                List<Object> params = new ArrayList<Object>();
                params.add(activity.buffer.toString());
                params.add(activity.artwork.getFaceList());
                FileUtils.downloadFaceFiles(activity, params, activity.thumbListener);
            } else {
                if (activity.artwork != null && activity.artwork.getPicPath() != null
                        && !activity.artwork.getPicPath().trim().isEmpty()) {
                    String faceName = activity.getCosFilePath(activity.artwork.getPicPath());
                    int face_index = ModelCosplay.getInstance().getFaceParamIndexByPhotoName(
                            faceName,
                            ModelCosplayFaceParams.FACE_NET);
                    // A face-parameter entry for the photo gives code 8; otherwise an existing
                    // local file gives 9, and a missing one is downloaded and reported through
                    // jsonListener, with the code left at -1.
                    if (face_index > -1) {
                        msgType = 8;
                    } else {
                        if (FileUtils.fileExists(faceName)) {
                            msgType = 9;
                        } else {
                            new FileDownloader(activity, activity.artwork.getPicPath(),
                                    faceName, faceName, 0L, activity.jsonListener);
                        }
                    }
                } else {
                    // Missing artwork or a blank picture path gives code 4.
                    msgType = 4;
                }
            }
        }
        if (activity.handler != null) {
            Message msg = new Message();
            msg.what = msgType;
            activity.handler.sendMessage(msg);
        }
    }
}
