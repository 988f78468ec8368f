/*
 * Opens a camera by id for a caller that passes a callback; a policy that disables cameras, or an
 * exception from the open, ends in a callback call and a null result instead of a thrown error.
 */
package com.nd.cosplay.common.camera;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.hardware.Camera;

/**
 * Opens the device camera, reporting a camera disabled by policy or a failed open to the caller.
 */
public class CameraManager {

	/**
	 * Told why the camera could not be had.
	 */
	public interface CameraOpenErrorCallback {
		void onCameraDisabled(int cameraId);

		void onDeviceOpenFailure(int cameraId);

		void onReconnectionFailure(CameraManager mgr);
	}

	/** The opened camera, or null after the callback was told why not. */
	public Camera cameraOpen(Context context, int cameraId, CameraOpenErrorCallback callback) {
		DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// A null admin component asks whether any admin has disabled the camera; checking first
		// reports a policy block as such rather than as an open failure.
		if (dpm != null && dpm.getCameraDisabled(null)) {
			callback.onCameraDisabled(cameraId);
			return null;
		}
		try {
			return Camera.open(cameraId);
		} catch (RuntimeException e) {
			callback.onDeviceOpenFailure(cameraId);
			return null;
		}
	}
}
