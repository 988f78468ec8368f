/*
 * Handles the result code from DiyProductThread. It always dismisses the wait dialog first, then
 * shows a save-failure toast for 1 or an out-of-memory toast for 2. Otherwise it returns
 * goodsDiyInfo to the caller with RESULT_OK and closes the editor.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.common.WaitDialog;

class EditMessageHandler extends Handler {
   final CosplayImageEditActivity activity;

   EditMessageHandler(CosplayImageEditActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      WaitDialog.dismissCurrent();
      if(msg.what == 1) {
         ToastUtils.makeText(this.activity, R.string.diy_save_fail).show();
      } else if(msg.what == 2) {
         ToastUtils.makeText(this.activity, R.string.diy_save_outofmerroy_fail).show();
      } else {
         Intent intent = new Intent();
         intent.putExtra("GoodsDiyInfo", this.activity.goodsDiyInfo);
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.closeActivity();
      }

   }
}
