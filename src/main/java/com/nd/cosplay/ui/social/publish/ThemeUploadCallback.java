/*
 * Receives whether a theme upload succeeded, together with the response JSON; ThemeUploader may
 * call it more than once for one upload.
 */
package com.nd.cosplay.ui.social.publish;

import com.google.gson.JsonObject;

/**
 * 上传N图的回调
 */
public interface ThemeUploadCallback {
    public void onResult(boolean result, JsonObject json);
}
