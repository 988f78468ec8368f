/*
 * Small static helpers the camera screen uses after a capture or on a fatal error: rotation skips
 * work for 0 degrees or a null bitmap, the broadcast goes out only for a media store uri, and the
 * error helper toasts and then finishes.
 */
package com.nd.cosplay.common.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.nd.cosplay.common.utils.ImageUtil;

/**
 * Camera screen helpers: picture rotation, the new-picture broadcast and fatal error exit.
 */
public class CameraUtil {

	/** Tells the gallery apps a picture was taken; a null uri (not in the media store) is skipped. */
	public static void broadcastNewPicture(Context context, Uri uri) {
		if (uri != null) {
			context.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
		}
	}

	/** The bitmap turned clockwise by degrees; 0 returns it as it is. */
	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		if (degrees == 0 || bitmap == null) {
			return bitmap;
		}
		return ImageUtil.rotateBitmap(bitmap, degrees);
	}

	/** Shows the message and ends the camera screen. */
	public static void showErrorAndFinish(Activity activity, int msgId) {
		Toast.makeText(activity, msgId, Toast.LENGTH_LONG).show();
		// The toast is shown before finish, so the message stays visible while the screen closes.
		activity.finish();
	}
}
