/*
 * Saves a captured JPEG after face detection and hands the outcome to CameraActivity. It replaces
 * the shared MyApplication.placeholderBitmap with the rotated photo and gives
 * CameraActivity.photoPath a fresh random name. The face-detection message then picks the path: no
 * message stops with handler code 4, the no-face message saves only a file, and any other message
 * also inserts into the MediaStore. A well-placed or multi-face result returns the photo to the
 * activity directly; the rest keep the Uri and post code 5 or 3.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.camera.util.CameraUtil;
import com.nd.cosplay.common.camera.util.FaceDetectUtil;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageIoUtil;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.common.WaitDialog;

import java.io.File;
import java.util.UUID;

class PhotoSaveTask implements Runnable {

    PhotoSaveTask(CameraActivity a_CameraActivity, byte[] a_arrayByte_Data, int a_int_Orientation, Location a_obj_Location)
    {
        activity = a_CameraActivity;
        jpegData = a_arrayByte_Data;
        rotation = a_int_Orientation;
        location = a_obj_Location;
    }

    final CameraActivity activity;
    final byte[] jpegData;
    final int rotation;
    final Location location;

    @Override
    public void run() {
        Uri a_obj_Uri = null;
        String title = activity.getResources().getString(R.string.take_picture);
        int a_arrayInt_Size[] = new int[1];
        long a_long_DateTaken = 0;
        long a_long_SystemTime = System.currentTimeMillis();
        CameraActivity.photoPath = ""+ UUID.randomUUID();
        String a_str_FileName = CameraActivity.photoPath +".jpg";
        a_long_DateTaken = a_long_SystemTime;

        // The previous placeholder is recycled before the decoded, rotated capture replaces it.
        ImageUtil.recycleBitmap(MyApplication.placeholderBitmap);
        MyApplication.placeholderBitmap = ImageUtil.decodeByteArray(jpegData);
        MyApplication.placeholderBitmap = CameraUtil.rotate(MyApplication.placeholderBitmap,rotation);

        // Face detection runs on a copy scaled to 600x600 from the raw JPEG; only the last
        // argument differs between front and back cameras.
        Bitmap a_bitmapFres = FaceDetectUtil.resizeImage(jpegData, 600, 600, rotation);
        if (activity.frontCamera){
            activity.pendingMessage = FaceDetectUtil.faceDetectStr(a_bitmapFres,activity.cameraModule.getFaceDetectPitchAngle(),activity.cameraModule.getFaceDetectRollAngle(),activity.cameraModule.getFaceDetectYawAngle(),60);
        }else{
            activity.pendingMessage = FaceDetectUtil.faceDetectStr(a_bitmapFres,activity.cameraModule.getFaceDetectPitchAngle(),activity.cameraModule.getFaceDetectRollAngle(),activity.cameraModule.getFaceDetectYawAngle(),160);
        }

        // No detection result: dismiss the dialog, drop the placeholder and post code 4 without
        // saving anything.
        if(activity.pendingMessage == null){
            WaitDialog.dismissCurrent();
            ImageUtil.recycleBitmap(MyApplication.placeholderBitmap);
            activity.handler.sendEmptyMessage(4);
            return ;
        }
        else if(activity.pendingMessage.equals("无法识别到人脸，请将摄像头对准脸部")) {
            // When no face is found the image is only written to cosMediaDir, so the Uri stays
            // null.
            ImageIoUtil.saveImage(activity.cosMediaDir,a_str_FileName, MyApplication.placeholderBitmap, null, a_arrayInt_Size);
        }else{


            a_obj_Uri = ImageIoUtil.insertImageToMediaStore(
                    activity.getContentResolver(),
                    title,
                    a_long_SystemTime,
                    a_long_DateTaken,
                    location,
                    activity.cosMediaDir, a_str_FileName,
                    MyApplication.placeholderBitmap,
                    null,
                    a_arrayInt_Size
            );
            // A failed MediaStore insert deletes the written file and posts code 2.
            if (a_obj_Uri == null)
            {
                FileUtils.deleteFile(activity.cosMediaDir + File.separator + a_str_FileName);
                activity.handler.sendEmptyMessage(2);
                return;
            }

        }
        activity.pendingPath = activity.cosMediaDir + File.separator + a_str_FileName;

        // These two messages count as usable: the picture is broadcast and its path returned right
        // away.
        if (activity.pendingMessage.equals("角度比较合适了") || activity.pendingMessage.equals("识别到多个人脸，将使用镜头最近的人脸")) {
            CameraUtil.broadcastNewPicture(activity, a_obj_Uri);
            if (MyApplication.placeholderBitmap != null) {
                String a_str_PicturePath = activity.cosMediaDir+"/" + a_str_FileName;
                WaitDialog.dismissCurrent();
                activity.returnPhoto(a_str_PicturePath);
            }
        }else{
            // Other results keep the Uri (null in the no-face case) and post 5 for no face, 3
            // otherwise.
            WaitDialog.dismissCurrent();
            activity.photoUri = a_obj_Uri;
            if (activity.pendingMessage.equals("无法识别到人脸，请将摄像头对准脸部")) {
                activity.handler.sendEmptyMessage(5);
            } else {
                activity.handler.sendEmptyMessage(3);
            }
        }
    }
}
