/*
 * Wires the OpenCV detector and the landmark path builder into the shared FaceProcessor fields and
 * receives the detector's JSON answer, turning it into per-face data that the detector then
 * carries to the next callback.
 */
package com.nd.cosplay.common.engine.faceshape;

import com.nd.cosplay.common.engine.face.FaceDetectData;
import com.nd.cosplay.common.engine.face.FaceProcessor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认人脸处理：opencv 引擎检测，关键点生成脸部路径
 */
public class DefaultFaceProcessor extends FaceProcessor {

	public DefaultFaceProcessor() {
		mFaceProcessor = this;
		mFaceDetect = new OpencvFaceDetector();
		// The detector reports back to this object, so its answer arrives in detectResult below.
		mFaceDetect.setCallback(this);
		mFacePath = new LandmarkFacePath();
	}

	/**
	 * Turns each face of the detector's answer (values in percent of the picture, image size in
	 * pixels) into a FaceDetectData holding the face's landmark answer, then hands the detector to
	 * the callback. No face is reported as ERRORCODE_NONEFACE.
	 */
	@Override
	public void detectResult(JSONObject obj) {
		List<FaceDetectData> datas = new ArrayList<FaceDetectData>();
		try {
			JSONArray faces = obj.getJSONArray("face");
			for (int i = 0; i < faces.length(); i++) {
				JSONObject face = faces.getJSONObject(i);
				JSONObject position = face.getJSONObject("position");
				JSONObject pose = face.getJSONObject("attribute").getJSONObject("pose");
				FaceDetectData data = new FaceDetectData();
				data.setImgwidth(obj.getInt("img_width"));
				data.setImgheight(obj.getInt("img_height"));
				data.setWidth((float) position.getDouble("width"));
				data.setHeight((float) position.getDouble("height"));
				data.setCenterX((float) position.getJSONObject("center").getDouble("x"));
				data.setCenterY((float) position.getJSONObject("center").getDouble("y"));
				// The mouth middle is the mean of the two corners: x values 40 and 50 give 45.
				data.setMouthMidX((float) (position.getJSONObject("mouth_left").getDouble("x") + position.getJSONObject("mouth_right").getDouble("x")) / 2);
				data.setMouthMidY((float) (position.getJSONObject("mouth_left").getDouble("y") + position.getJSONObject("mouth_right").getDouble("y")) / 2);
				data.setRollAngle((float) pose.getJSONObject("roll_angle").getDouble("value"));
				data.setYawAngle((float) pose.getJSONObject("yaw_angle").getDouble("value"));
				// Any glass value other than None counts as wearing glasses.
				data.setIsglass(!"None".equals(face.getJSONObject("attribute").getJSONObject("glass").getString("value")));
				// Landmarks come from the detector by face_id and are set before resetFaceData
				// reads them.
				data.setJsonObj(mFaceDetect.getLandmarkObj(face.getString("face_id")));
				// eye positions come from the landmarks
				mFacePath.resetFaceData(data);
				datas.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// One bad field drops the whole answer: faces already built are not handed on, and
			// only the error code goes out.
			errorResult(ERRORCODE_JSONERROR);
			return;
		}
		// Stored even when empty, so the detector never keeps faces from an earlier picture.
		mFaceDetect.setFaceppDetectData(datas);
		if (datas.isEmpty()) {
			errorResult(ERRORCODE_NONEFACE);
		} else {
			getCallback().detectResult(mFaceDetect);
		}
	}
}
