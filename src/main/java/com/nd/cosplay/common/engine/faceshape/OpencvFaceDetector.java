/*
 * Implements FaceDetect on top of native OpencvUtil calls. detect starts a new thread per call
 * running a DetectTask, which fills the public faceResult and notifies the callback;
 * getLandmarkObj then reads that shared result. detectSimple and detectSimpleCamera instead return
 * the native string on the calling thread.
 */
package com.nd.cosplay.common.engine.faceshape;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nd.cosplay.common.engine.OpencvUtil;
import com.nd.cosplay.common.engine.face.FaceDetect;
import com.nd.cosplay.common.utils.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * opencv 人脸检测引擎
 * 
 */
public class OpencvFaceDetector extends FaceDetect {
	// 臉部檢測結果
	public JSONObject faceResult = null;

	public OpencvFaceDetector() {
	}

	// 缩小图片，使宽高都不超过600像素（不放大）
	public Bitmap scaleBitmap(Bitmap bmp) {
		// The factor is capped at 1 so small images are never enlarged: a 1200x800 bitmap gives
		// min(0.5, 0.75) = 0.5 and becomes 600x400, while 400x300 keeps scale 1.0.
		final int maxSize = 600;
		float scale = Math.min(1.0f, Math.min(maxSize / (float) (bmp.getWidth()), maxSize / (float) (bmp.getHeight())));
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
	}

	@Override
	public void detect(Bitmap bmp) {
		DetectTask task = new DetectTask(this, bmp);
		Thread thread = new Thread(task);
		thread.start();
	}

	@Override
	public String detectSimple(Bitmap bmp) {
		Bitmap scaledBitmap = scaleBitmap(bmp);
		String res = OpencvUtil.FaceDetectionSimple(scaledBitmap);
		if (bmp != scaledBitmap) {
			ImageUtil.recycleBitmap(scaledBitmap);
		}
		return res;
	}

	@Override
	public String detectSimpleCamera(byte[] yuvData, int width, int height, int angle, int sync) {
		return OpencvUtil.NDFaceDetectSimpleCamera(yuvData, width, height, angle);
	}

	@Override
	public JSONObject getLandmarkObj(String ids) {
		try {
			// faceResult must be set by a finished detect before this call, since only
			// JSONException is caught; a missing "face" array or "face_id" key is caught and
			// yields null, as does finding no matching id.
			int faceCount = faceResult.getJSONArray("face").length();
			for (int i = 0; i < faceCount; i++) {
				if (faceResult.getJSONArray("face").getJSONObject(i).getString("face_id").equals(ids)) {
					return faceResult.getJSONArray("face").getJSONObject(i);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
