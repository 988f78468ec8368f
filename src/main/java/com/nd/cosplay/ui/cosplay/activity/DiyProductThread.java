/*
 * Background worker that saves the DIY images to three fixed files under ROOT_DIR/DIYGoods, using
 * the edit activity's current placement: basePosition plus offset, scale and rotation. On success
 * it copies that placement and the three paths into goodsDiyInfo. It then sends a result code to
 * the activity's handler: 0 when saved, 1 when saveDiyImages returned false, 2 when it threw.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.nd.cosplay.app.AppConfig2;

import java.io.File;

class DiyProductThread extends Thread {
   final CosplayImageEditActivity activity;

   DiyProductThread(CosplayImageEditActivity activity) {
      this.activity = activity;
   }

   public void run() {
      PointF forgroundOffset = new PointF(this.activity.basePosition.x + this.activity.offset.x + 0.0F, this.activity.basePosition.y + this.activity.offset.y + 0.0F);
      String filePath = AppConfig2.ROOT_DIR + File.separator + "DIYGoods";
      String previewPath = filePath + File.separator + "DiyProduct.jpg";
      String forgroundPath = filePath + File.separator + "DiyForegroundImage.jpg";
      String maskPath = filePath + File.separator + "DiyMaskImage.png";
      Boolean isSuccess = false;
      // Starting at 2 means any exception, which skips the assignment to 1, reports code 2, and
      // EditMessageHandler shows that code as the out-of-memory message.
      int resMessage = 2;

      try {
         isSuccess = this.activity.saveDiyImages(forgroundOffset, this.activity.scale, this.activity.rotation, new PorterDuffXfermode(PorterDuff.Mode.SRC_IN), previewPath, forgroundPath, maskPath);
         resMessage = 1;
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         System.gc();
      }

      // goodsDiyInfo is filled before the message is sent, so the handler can hand it back to the
      // caller.
      if(isSuccess) {
         this.activity.goodsDiyInfo.setDiyOperX(this.activity.offset.x);
         this.activity.goodsDiyInfo.setDiyOperY(this.activity.offset.y);
         this.activity.goodsDiyInfo.setDiyScaleX(this.activity.scale.x);
         this.activity.goodsDiyInfo.setDiyScaleY(this.activity.scale.y);
         this.activity.goodsDiyInfo.setDiyRotate(this.activity.rotation);
         this.activity.goodsDiyInfo.setDiyForeground(forgroundPath);
         this.activity.goodsDiyInfo.setDiyProduct(previewPath);
         this.activity.goodsDiyInfo.setDiyMaskImage(maskPath);
         resMessage = 0;
      }

      this.activity.handler.sendEmptyMessage(resMessage);
   }
}
