/*
 * Runs one face detection on a worker thread: it shrinks the bitmap with the detector's
 * scaleBitmap, passes it to the native OpencvUtil detection, stores the parsed JSON in the
 * detector's shared faceResult field and reports through the detector's callback, using error code
 * 1 for no face or unparsable output.
 */
package com.nd.cosplay.common.engine.faceshape;

import android.graphics.Bitmap;

import com.nd.cosplay.common.engine.OpencvUtil;
import com.nd.cosplay.common.utils.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DetectTask implements Runnable {
	final OpencvFaceDetector detector;
	final Bitmap  bitmap;

	DetectTask(OpencvFaceDetector opencvFaceDetector,final Bitmap bmp) {
		this.detector=opencvFaceDetector;
		this.bitmap=bmp;
		
	}

	@Override
	public void run() {
		Bitmap scaledBitmap = detector.scaleBitmap(bitmap);
		try {
			String ret = OpencvUtil.FaceDetection(scaledBitmap);
			// The native call reports no face as the text "null" plus a newline; other text is
			// parsed, and faceResult is set before detectResult runs so the callback can already
			// use getLandmarkObj.
			if (ret.compareTo("null\n") != 0) {
				detector.faceResult = new JSONObject(ret);
				if (detector.getCallback() != null) {
					detector.getCallback().detectResult(detector.faceResult);
				}
			} else {
				if (detector.getCallback() != null) {
					detector.getCallback().errorResult(1);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (detector.getCallback() != null) {
				detector.getCallback().errorResult(1);
			}
		}
		// createBitmap can hand back the source itself when no scaling is needed, so only a
		// distinct scaled copy is recycled and the caller's bitmap stays usable.
		if (bitmap != scaledBitmap) {
			ImageUtil.recycleBitmap(scaledBitmap);
		}
	}

}
