/*
 * Uploads a theme in two stages. uploadTheme sends the cover image with the title and description.
 * Then onResponse, on a successful 0x2b response, reads TopicId and uploads each file in paths
 * under that topic. Successful 0x2e responses are counted, and success is reported when the count
 * equals paths.size(). The uploading flag blocks a second uploadTheme until the cover response
 * arrives. A failure at any stage reports false through the callback, so the callback can be
 * called several times.
 */
package com.nd.cosplay.ui.social.publish;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;

import java.io.IOException;
import java.util.List;

/**
 * 上传主题图片
 */
public class ThemeUploader implements JsonResponseCallback {

    private ThemeUploadCallback callback;

    private String themeId;

    private List<String> paths;

    /**
     * Static, so the count is shared by all instances; uploadTheme resets it to 0.
     */
    private static int uploadCounter = 0;

    private boolean uploading = false;

    public void uploadTheme(String themeId, String title, String description, String coverPath, List<String> paths, ThemeUploadCallback callback) {
        // An empty cover path or an upload already in progress makes the call return without
        // calling the callback; a null coverPath throws.
        if (coverPath.equals("") || uploading) {
            return;
        }
        this.themeId = themeId;
        this.paths = paths;
        this.callback = callback;
        uploadCounter = 0;
        uploading = true;

        //上传图片
        try {
            String base64 = Base64.encodeToString(FileUtils.readFileBytes(coverPath), 2);//2 为不折行的模式
            String fileName = FileUtils.getFileName(coverPath);
            // Files are stored under "cosres/theme/" plus the theme id and the file name, so two
            // files with the same name get the same destination.
            String destPath = "cosres/theme/" + this.themeId + "/" + fileName;
            ApiClient.getInstance().uploadTempTopic(themeId, title, description, destPath, base64, null, this);

        } catch (IOException e) {
            e.printStackTrace();
            // A read failure clears the flag so the upload can be retried.
            uploading = false;
            if (callback != null) {
                callback.onResult(false, new JsonObject());
            }
        }
    }

    @Override
    public void onResponse(short topic, int status, JsonObject rspJson, Object arg) {
        if (topic == (short) 0x2b) {
            if (status == 0) {
                // A cover response that arrives when no upload is pending is ignored.
                if (!uploading) {
                    return;
                }
                int topicId = rspJson.get("TopicId").getAsInt();
                // With no files to send, the cover response alone completes the upload.
                if (paths.isEmpty() && callback != null) {
                    callback.onResult(true, rspJson);
                }
                //上传文件
                for (int i = 0; i < paths.size(); i++) {
                    String file = paths.get(i);
                    try {
                        String base64 = Base64.encodeToString(FileUtils.readFileBytes(file), 2);//2 为不折行的模式
                        String fileName = FileUtils.getFileName(file);
                        String destPath = "cosres/theme/" + themeId + "/" + fileName;
                        // Each file is uploaded to the same theme folder; a file that fails to
                        // read reports failure.
                        ApiClient.getInstance().uploadTempTopicFile(topicId, destPath, base64, arg, this);

                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult(false, rspJson);
                        }
                    }
                }
            } else {
                if (callback != null) {
                    callback.onResult(false, rspJson);
                }
            }
            // The flag is cleared once the file uploads are queued, so a new uploadTheme can start
            // while file responses are still pending.
            uploading = false;
        } else if (topic == (short) 0x2e) {
            if (status == 0) {
                // Example: with 3 paths, only the third successful 0x2e response reports true; a
                // failed response reports false at once.
                uploadCounter++;
                if (callback != null && uploadCounter == paths.size()) {
                    callback.onResult(true, rspJson);
                }
            } else {
                if (callback != null) {
                    callback.onResult(false, rspJson);
                }
            }
        }
    }
}
