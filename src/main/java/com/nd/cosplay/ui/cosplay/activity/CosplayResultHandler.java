/*
 * Handler that turns result codes from the activity's background work into UI steps on
 * FragementCosplay: opening a topic, showing cosplay by gender, starting creation or a net-face
 * cosplay, or showing an error toast. Most cases end by hiding the loading indicator, and codes 2
 * and 4 also finish the activity. Fragment calls are skipped when getInstanceOrNull returns null,
 * except in case 9.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

class CosplayResultHandler extends Handler {

    final CosplayActivity activity;

    CosplayResultHandler(CosplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, including -1, before any case is handled.
        if (FragementCosplay.getInstanceOrNull() != null) {
            FragementCosplay.getInstanceOrNull().setActionBarShowMode(1001);
        }
        switch (msg.what) {
            // -1 leaves the loading indicator shown.
            case -1:
                break;
            case 2:
                ToastUtils.showResToast(activity, R.string.theme_download_error);
                activity.hideLoading();
                activity.finish();
                break;
            case 4:
                ToastUtils.showResToast(activity, R.string.get_artwork_error);
                activity.hideLoading();
                activity.finish();
                break;
            case 8:
                if (FragementCosplay.getInstanceOrNull() != null) {
                    String faceFileName = activity.getCosFilePath(activity.artwork.getPicPath());
                    // The topic name is the part of the face file name before the first
                    // underscore: a face name "abc_2.jpg" gives "abc_2", split into ["abc", "2"],
                    // so "abc" is opened. The array is empty only when the name consists of
                    // underscores alone, since split drops trailing empty strings.
                    String[] fileName = FileUtils.getFileNameWithoutExtension(
                            ModelCosplay.getInstance().getFaceNameByPhotoName(faceFileName)).split("_");
                    if (fileName.length > 0) {
                        FragementCosplay.getInstanceOrNull().openNetFaceTopic(
                                fileName[0]);
                    } else {
                        ToastUtils.showResToast(activity, R.string.theme_download_error);
                    }
                }
                activity.hideLoading();
                break;
            case 3:
                if (FragementCosplay.getInstanceOrNull() != null) {
                    FragementCosplay.getInstanceOrNull().showCosplayByGender(
                            1001, activity.gender);
                }
                activity.hideLoading();
                break;
            case 7:
                if (FragementCosplay.getInstanceOrNull() != null) {
                    FragementCosplay.getInstanceOrNull().showCosplayByGender(
                            1002, activity.gender);
                }
                activity.hideLoading();
                break;
            case 0:
                if (FragementCosplay.getInstanceOrNull() != null) {
                    FragementCosplay.getInstanceOrNull().cosplayTopic(
                            activity.themeName, activity.themePath);
                }
                activity.hideLoading();
                break;
            case 6:
                if (FragementCosplay.getInstanceOrNull() != null) {
                    FragementCosplay.getInstanceOrNull().cosplayActionHelper.beginCreate();
                }
                activity.hideLoading();
                break;
            case 5:
                if (FragementCosplay.getInstanceOrNull() != null) {
                    // msg.obj is the first element of the list that ThemeDownloadListener sends
                    // with code 5, expected to be a String.
                    String jsonStr = (String) msg.obj;
                    if (jsonStr != null && jsonStr.length() > 0) {
                        FragementCosplay.getInstanceOrNull().openNetFaceTopic(
                                jsonStr.toString());
                    } else {
                        ToastUtils.showResToast(activity, R.string.theme_download_error);
                    }
                }
                // The activity's shared buffer is emptied after use so the next lookup starts from
                // an empty buffer.
                activity.buffer.delete(0, activity.buffer.length());
                activity.hideLoading();
                break;
            case 9:
                // Code 9 means the photo already exists locally, so cosplay starts straight from
                // its path.
                String photoPath = activity.getCosFilePath(activity.artwork.getPicPath());
                FragementCosplay.getInstance().startNetFaceCosplay(photoPath);
                activity.hideLoading();
                break;
            default:
                activity.hideLoading();
                break;
        }
    }
}
