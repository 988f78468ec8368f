/*
 * Handler that cancels a running download when it gets a cancel message. A TopicInfo payload
 * cancels a topic download and a CreationItem payload cancels a creation download. Any other code
 * or payload only clears the progress dialog's cancel message.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.ui.cosplay.jsondata.CreationItem;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.model.CreationFileDownloadRequest;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;

class CosplayCancelHandler extends Handler {
    final FragementCosplay cosplay;

    CosplayCancelHandler(FragementCosplay cosplay) {
        super();
        this.cosplay = cosplay;
    }

    @Override
    public void handleMessage(Message message) {
        // This runs before the code is checked, so the dialog's cancel message is cleared whatever
        // code or payload arrives.
        if(this.cosplay.progressDialog != null) {
            this.cosplay.progressDialog.setCancelMessage((Message)null);
        }

        // Code 1121 must come with a TopicInfo and code 1131 with a CreationItem, and the
        // instanceof test also guards the cast.
        if(message.what == 1121 && message.obj != null && message.obj instanceof TopicInfo) {
            TopicInfo topic = (TopicInfo)message.obj;
            TopicFileDownloadRequest.getInstance().cancelTopic(topic);
        }

        if(message.what == 1131 && message.obj != null && message.obj instanceof CreationItem) {
            CreationItem creation = (CreationItem)message.obj;
            CreationFileDownloadRequest.getInstance().cancelCreation(creation);
        }

    }
}
