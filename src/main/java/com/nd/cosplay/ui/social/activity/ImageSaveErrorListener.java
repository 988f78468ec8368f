/*
 * Volley error callback for an image save. On any error it shows the save-failed string from
 * resources as a toast on the preview activity, with one leading space added.
 */
package com.nd.cosplay.ui.social.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class ImageSaveErrorListener implements Response.ErrorListener {
    
    final ImagePreviewActivity activity;

    /** 构造函数 **/
    ImageSaveErrorListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String toast = " " + activity.getResources().getString(R.string.str_toast_save_photo_failed);
        ToastUtils.showToast(activity, toast);
    }

}
