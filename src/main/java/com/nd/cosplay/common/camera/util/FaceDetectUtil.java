/*
 * Runs the face engine of OpencvUtil on a bitmap and turns its JSON answer into one hint index:
 * faces are counted and the widest kept, its roll and pitch are compared with the wanted angles,
 * and a well-lit face ends as HINT_OK. faceDetectStr words the result on the calling thread, while
 * BitmapDetectTask works in the background on a scaled copy. resizeImage prepares a captured JPEG,
 * decoding with a power-of-two sample before the final scale and rotation.
 */
package com.nd.cosplay.common.camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.nd.cosplay.common.engine.OpencvUtil;
import com.nd.cosplay.common.utils.ImageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks a photo's face against the face angles of a theme: no face, several faces, head turned
 * (roll) or raised or lowered (pitch) too far, too dark, or fine. The answer is an index into the
 * hint lists of the pickers (ImageFolderGridActivity.hints), or the camera's own wording of it.
 */
public class FaceDetectUtil {
	public static final int HINT_NO_FACE = 0;
	public static final int HINT_ROLL = 1;
	public static final int HINT_PITCH_UP = 2;
	public static final int HINT_PITCH_DOWN = 3;
	public static final int HINT_PITCH_UP_MUCH = 4;
	public static final int HINT_PITCH_DOWN_MUCH = 5;
	public static final int HINT_DARK = 7;
	public static final int HINT_MANY_FACES = 10;
	public static final int HINT_OK = 11;

	/** The camera's wording of each hint, in the pickers' order. */
	private static final String[] CAMERA_HINTS = new String[] {
			"无法识别到人脸，请将摄像头对准脸部",
			"侧头了，请平视摄像头",
			"抬头了，请平视摄像头",
			"低头了，请平视摄像头",
			"头抬太高了，请平视摄像头",
			"头低太多了，请平视摄像头",
			"刘海遮住眉毛了",
			"周围环境太暗，请到光线充足的地方",
			"稍微抬头，效果会更好",
			"稍微低头，效果会更好",
			"识别到多个人脸，将使用镜头最近的人脸",
			"角度比较合适了",
	};

	/**
	 * Called on the UI thread with the hint index of the checked photo; path is the photo's file
	 * when the caller gave one.
	 */
	public interface OnFaceDetectedListener {
		void onFaceDetected(int index, String path);
	}

	/** Runs the check off the UI thread on a bitmap scaled to at most maxSize. */
	public static class BitmapDetectTask extends AsyncTask<Void, Void, Integer> {
		private final Bitmap bitmap;
		private final int maxSize;
		private final float pitch;
		private final float roll;
		private final float yaw;
		private final OnFaceDetectedListener listener;

		public BitmapDetectTask(Bitmap bitmap, int maxSize, float pitch, float roll, float yaw,
				OnFaceDetectedListener listener) {
			this.bitmap = bitmap;
			this.maxSize = maxSize;
			this.pitch = pitch;
			this.roll = roll;
			this.yaw = yaw;
			this.listener = listener;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// A 1000x800 bitmap with maxSize 500 gives scale 0.5 and a 500x400 copy; a bitmap
			// already within maxSize is copied at its own size, and no side drops below 1 pixel.
			float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
			// A minimum face size of 0 lets every face the engine finds count.
			return detectHint(scaled, pitch, roll, yaw, 0);
		}

		@Override
		protected void onPostExecute(Integer index) {
			if (listener != null) {
				// No path is known here, so the listener always gets null for it.
				listener.onFaceDetected(index, null);
			}
		}
	}

	/**
	 * The hint for the face in bitmap against the wanted pitch, roll and yaw, as the camera words
	 * it. Faces narrower than minFaceSize pixels count as none.
	 */
	public static String faceDetectStr(Bitmap bitmap, float pitch, float roll, float yaw, int minFaceSize) {
		if (bitmap == null) {
			return null;
		}
		return CAMERA_HINTS[detectHint(bitmap, pitch, roll, yaw, minFaceSize)];
	}

	/**
	 * Differences over 15 degrees of roll, or over 10 (25) degrees of pitch, are reported; the
	 * widest face decides when there are several, but several faces are reported first.
	 */
	static int detectHint(Bitmap bitmap, float pitch, float roll, float yaw, int minFaceSize) {
		JSONArray faces = null;
		try {
			String result = OpencvUtil.FaceDetectionSimple(bitmap);
			// An answer that is null, not an object, or fails to parse leaves faces null and ends
			// as HINT_NO_FACE.
			if (result != null && result.trim().startsWith("{")) {
				faces = new JSONObject(result).optJSONArray("face");
			}
		} catch (Exception e) {
			faces = null;
		}
		JSONObject face = null;
		int count = 0;
		float widest = 0;
		for (int i = 0; faces != null && i < faces.length(); i++) {
			JSONObject f = faces.optJSONObject(i);
			// The engine gives the width in percent of the picture.
			float width = (float) f.optJSONObject("position").optDouble("width") * bitmap.getWidth() / 100f;
			// A width of 25 on a 400-pixel-wide bitmap is 100 pixels, counted only if at least
			// minFaceSize.
			if (width >= minFaceSize) {
				count++;
				// Strictly wider wins, so of equal widths the first stays; a face of width 0
				// counts but can never be chosen.
				if (width > widest) {
					widest = width;
					face = f;
				}
			}
		}
		if (face == null) {
			return HINT_NO_FACE;
		}
		if (count > 1) {
			return HINT_MANY_FACES;
		}
		JSONObject pose = face.optJSONObject("attribute").optJSONObject("pose");
		float rollDiff = (float) pose.optJSONObject("roll_angle").optDouble("value") - roll;
		float pitchDiff = (float) pose.optJSONObject("pitch_angle").optDouble("value") - pitch;
		// Checks go in a fixed order, roll, then far pitch, then mild pitch: a pitch difference of
		// 30 gives HINT_PITCH_UP_MUCH, 12 gives HINT_PITCH_UP, and exactly 10 passes.
		if (Math.abs(rollDiff) > 15) {
			return HINT_ROLL;
		}
		if (pitchDiff > 25) {
			return HINT_PITCH_UP_MUCH;
		}
		if (pitchDiff < -25) {
			return HINT_PITCH_DOWN_MUCH;
		}
		if (pitchDiff > 10) {
			return HINT_PITCH_UP;
		}
		if (pitchDiff < -10) {
			return HINT_PITCH_DOWN;
		}
		double[] avg = new double[4];
		double[] stdDev = new double[4];
		OpencvUtil.FaceLightDetect(bitmap, avg, stdDev);
		// Mean of the first three channel averages: 30, 40 and 45 average about 38.3, below 40, so
		// HINT_DARK.
		if ((avg[0] + avg[1] + avg[2]) / 3 < 40) {
			return HINT_DARK;
		}
		return HINT_OK;
	}

	/** The JPEG decoded to fit within maxWidth x maxHeight, then turned clockwise by rotation. */
	public static Bitmap resizeImage(byte[] jpeg, int maxWidth, int maxHeight, int rotation) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, opts);
		int sample = 1;
		// Doubles the sample while both halved sides still reach the limit: 4000x3000 into
		// 1000x750 goes 1, 2, 4 and decodes at 1000x750.
		while (opts.outWidth / (sample * 2) >= maxWidth && opts.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, opts);
		// Bytes that do not decode give null.
		if (bitmap == null) {
			return null;
		}
		// The scale is capped at 1, so a picture smaller than the limit is never enlarged, only
		// rotated.
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		return ImageUtil.scaleAndRotate(bitmap, scale, rotation);
	}
}
