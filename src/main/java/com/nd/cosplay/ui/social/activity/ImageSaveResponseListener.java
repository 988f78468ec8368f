/*
 * Volley success callback for an image save. It passes the stored url to the preview activity's
 * scanMediaFile and then shows the save-succeeded string as a toast with one leading space.
 * onResponse hands the response to showSaveResult.
 */
package com.nd.cosplay.ui.social.activity;

import com.android.volley.Response;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class ImageSaveResponseListener implements Response.Listener<String> {
    
    final ImagePreviewActivity activity;
    final String url; 

    /** 构造函数 **/
    ImageSaveResponseListener(ImagePreviewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void showSaveResult(String result) {
        String toast = " " + activity.getResources().getString(R.string.str_toast_save_photo_successful);
        this.activity.scanMediaFile(this.activity, url);
        ToastUtils.showToast(activity, toast);
    }
    
    @Override
    public void onResponse(String response) {
        this.showSaveResult(response);
    }
}
