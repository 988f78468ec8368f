/*
 * Drives one camera for a capture screen: onResume opens the chosen camera through CameraManager,
 * applies the flash setting and starts the preview on the holder, and onPause stops and releases
 * it. Switching cameras is a pause and resume with the next id. Orientation updates feed the
 * rotation stamped on each taken JPEG, and the face angles are only stored here for callers to
 * read back.
 */
package com.nd.cosplay.common.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The camera screen's capture: preview on a surface, front/back switch, flash, and pictures
 * taken at the device's orientation. It also holds the face angles a taken photo is checked
 * against (the theme's).
 */
public class PhotoModule {

	/** A taken picture: the JPEG and the clockwise rotation that makes it upright. */
	public interface PictureListener {
		void onPictureTaken(byte[] jpeg, int rotation);
	}

	private final Activity activity;
	private final SurfaceHolder holder;
	private final CameraManager.CameraOpenErrorCallback errorCallback;
	private final CameraManager cameraManager = new CameraManager();
	private Camera camera;
	private int cameraId;
	private int flashMode = 0;
	private int orientation = 0;
	private float pitchAngle;
	private float rollAngle;
	private float yawAngle;

	public PhotoModule(Activity activity, SurfaceHolder holder, CameraManager.CameraOpenErrorCallback errorCallback,
			boolean frontCamera) {
		this.activity = activity;
		this.holder = holder;
		this.errorCallback = errorCallback;
		this.cameraId = findCamera(frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	private static int findCamera(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		// When no camera faces the wanted way, id 0 is used, whichever way it faces.
		return 0;
	}

	/** Opens the camera and starts the preview; errors go to the callback. */
	public void onResume() {
		// Must pair with onPause; camera is null between them and after a failed open, so flash
		// changes and takePicture do nothing then.
		camera = cameraManager.cameraOpen(activity, cameraId, errorCallback);
		if (camera == null) {
			return;
		}
		applyFlashMode();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			errorCallback.onDeviceOpenFailure(cameraId);
			return;
		}
		camera.startPreview();
	}

	public void onPause() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void onSwitchCameraClicked() {
		if (Camera.getNumberOfCameras() < 2) {
			return;
		}
		onPause();
		// Cycles through all ids: with two cameras, 0 goes to 1 and 1 back to 0.
		cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
		onResume();
	}

	public boolean isFrontCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	/** 0 off, 1 auto, 2 on. */
	public int getFlashMode() {
		return flashMode;
	}

	public void setFlashMode(int mode) {
		flashMode = mode;
		applyFlashMode();
	}

	private void applyFlashMode() {
		if (camera == null) {
			return;
		}
		Camera.Parameters params = camera.getParameters();
		String mode = flashMode == 2 ? Camera.Parameters.FLASH_MODE_ON
				: flashMode == 1 ? Camera.Parameters.FLASH_MODE_AUTO : Camera.Parameters.FLASH_MODE_OFF;
		List<String> supported = params.getSupportedFlashModes();
		// A mode the device lacks, or no flash at all, leaves the camera setting unchanged while
		// flashMode still keeps the request.
		if (supported != null && supported.contains(mode)) {
			params.setFlashMode(mode);
			camera.setParameters(params);
		}
	}

	/** The device orientation in degrees, as an OrientationEventListener reports it. */
	public void onOrientationChanged(int orientation) {
		this.orientation = orientation;
	}

	/** The clockwise rotation of a picture taken now, from the sensor and device orientation. */
	public int getJpegRotation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// Rounds to the nearest quarter turn: 100 gives 145/90*90 = 90, 350 gives 395/90*90 = 360
		// and then 0; a back sensor of 90 at device 90 gives 180.
		int device = (orientation + 45) / 90 * 90 % 360;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// The front camera is mirrored, so the device angle is subtracted: sensor 270 at
			// device 90 gives 180, and adding 360 keeps the result non-negative.
			return (info.orientation - device + 360) % 360;
		}
		return (info.orientation + device) % 360;
	}

	public void takePicture(final PictureListener listener) {
		if (camera == null) {
			return;
		}
		// Taken when the shutter is pressed, so turning the phone while the JPEG is made does not
		// change the rotation reported.
		final int rotation = getJpegRotation();
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera cam) {
				listener.onPictureTaken(data, rotation);
			}
		});
	}

	/** The face angles a taken photo is checked against, e.g. the theme's. */
	public void setFaceDetectAngles(float pitch, float roll, float yaw) {
		// Only stored; nothing in this class reads them except the getters.
		this.pitchAngle = pitch;
		this.rollAngle = roll;
		this.yawAngle = yaw;
	}

	public float getFaceDetectPitchAngle() {
		return pitchAngle;
	}

	public float getFaceDetectRollAngle() {
		return rollAngle;
	}

	public float getFaceDetectYawAngle() {
		return yawAngle;
	}
}
