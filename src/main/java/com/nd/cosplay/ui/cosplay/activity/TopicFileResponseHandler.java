/*
 * Handles the topic-file update reply requested when a theme button is clicked; the request tag is
 * that button, whose tags carry the theme model, code and topic id. On success it stores the
 * returned files, clears the theme's update flag and swaps the button's model for the variant that
 * matches the topic id. It then applies the theme through the panel's applyThemeClick. An error
 * code shows the server's Result text as a toast, or a generic download error when that text is
 * missing or empty.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.dao.TopicFileDao;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFileList;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;

class TopicFileResponseHandler implements JsonResponseCallback {
    TopicFileResponseHandler(CosplayBgThemePanel a_CosplayBgThemePanel){
        owner = a_CosplayBgThemePanel;
    }
    private final CosplayBgThemePanel owner;
    @Override
    public void onResponse(short a_short_SessionID, int a_int_ResultCode, JsonObject a_obj_JsonObj, Object a_obj_Tag) {
        if(a_int_ResultCode == 0){
            if(a_obj_Tag instanceof View){
                View a_obj_View  = (View) a_obj_Tag;
                Object a_obj_Obj = a_obj_View.getTag(R.id.backgroundThemeModelTag);
                if(a_obj_Obj instanceof Model_BGTheme && a_obj_Obj != null) {
                    Model_BGTheme themeItem = (Model_BGTheme)a_obj_Obj;
                    Gson a_obj_Gson               = new GsonBuilder().create();
                    TopicFileList a_obj_TopicFile = a_obj_Gson.fromJson(a_obj_JsonObj, (new TopicFileListType(this)).getType());

                    long a_long_UseTopId    = (long) a_obj_View.getTag(R.id.backgroundTopIdTag);
                    String a_str_ThemeCode     = (String)a_obj_View.getTag();
                    String a_str_CosplayCode   = ModelCosplay.getInstance().getCosplayItemCode();
                    if (a_obj_TopicFile!=null && a_obj_TopicFile.getData() !=null && a_obj_TopicFile.getData().size()>0){
                        Log.d(CosplayBgThemePanel.logTag, "TopicFileList count:" + a_obj_TopicFile.getData().size());
                        // Files are stored under the first entry's topic id; if storing fails the
                        // model tag is left unchanged but the theme is still applied.
                        boolean a_bool_result = TopicFileDao.updateTopicFiles(a_obj_TopicFile.getData(), a_obj_TopicFile.getData().get(0).getTopicId());
                        if(a_bool_result){
                            TopicDao.updateTopicFileUpdateFlag(themeItem.getID(), 0);
                             Model_BGTheme a_obj_ThemeUpdata = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(a_str_CosplayCode, a_str_ThemeCode, a_long_UseTopId);
                            // The topic's own variant is kept if it exists locally or the topic id
                            // is 1; otherwise the topic-1 variant is put on the button.
                            if((a_obj_ThemeUpdata != null && a_obj_ThemeUpdata.checkisExist()) || a_long_UseTopId == 1){
                                a_obj_View.setTag(R.id.backgroundThemeModelTag,a_obj_ThemeUpdata);
                            }else{
                                a_obj_ThemeUpdata = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(a_str_CosplayCode, a_str_ThemeCode, 1L);
                                a_obj_View.setTag(R.id.backgroundThemeModelTag,a_obj_ThemeUpdata);
                            }
                        }
                    } else {
                        // With no files returned, a topic other than 1 switches to its local
                        // variant only when that exists; otherwise the current model stays.
                        if (a_long_UseTopId!=1){
                            Model_BGTheme a_obj_ThemeLocalUse = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(a_str_CosplayCode, a_str_ThemeCode, a_long_UseTopId);
                            if (a_obj_ThemeLocalUse!=null && a_obj_ThemeLocalUse.checkisExist()){
                                a_obj_View.setTag(R.id.backgroundThemeModelTag, a_obj_ThemeLocalUse);
                            }
                        }
                    }
                    // Runs in every success case where the button holds a theme model.
                    owner.applyThemeClick(a_obj_View);
                }else{
                    // A button without a theme model shows the download error instead.
                    ToastUtils.showTextRes(owner.context, R.string.file_download_error);
                }
            }
        } else{
            // For a non-zero result, the server's Result text is shown when present and non-empty.
            if (a_obj_JsonObj.get("Result")!=null && !a_obj_JsonObj.get("Result").getAsString().isEmpty()){
                ToastUtils.showText(owner.context, a_obj_JsonObj.get("Result").getAsString());
            }else{
                ToastUtils.showTextRes(owner.context, R.string.file_download_error);
            }
        }
    }
}
