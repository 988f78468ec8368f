/*
 * Runs a camera screen built on PhotoModule. onCreate sets up the preview surface, the
 * face-detection angles and the overlay image from the intent, and wires each button to a small
 * listener object that holds this activity. Tapping the shutter shows a wait dialog and asks the
 * module for a picture; onPictureTaken hands the JPEG and its rotation to a PhotoSaveTask on a new
 * thread. onResume restarts the camera and the orientation listener and onPause stops them, so the
 * camera is released whenever the screen is hidden. Results from screens opened here are passed on
 * through onActivityResult.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.camera.PhotoModule;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.ui.common.WaitDialog;

/**
 * The camera screen: a preview with the theme face laid over it, the shutter, flash, camera switch
 * and album buttons. A taken photo is saved to COSMEDIA, checked for a face, and returned to the
 * caller as result 1104 with its path in "cosplayphotofile".
 */
public class CameraActivity extends Activity implements View.OnClickListener, PhotoModule.PictureListener {
	public static String photoPath;

	PhotoModule cameraModule;
	AlbumLoader cameraHelper = new AlbumLoader();
	Handler handler = new CameraMessageHandler(this);
	String cosMediaDir;
	/**
	 * Starts true, so the module opens the front camera first; onClick refreshes it from the
	 * module before each shot.
	 */
	boolean frontCamera = true;
	/**
	 * Set true once a picture arrives, and false again when a screen opened from here returns
	 * without a photo.
	 */
	boolean isPreviewing = false;
	boolean showHint = false;
	int pendingFlag2;
	String pendingMessage;
	String pendingPath;
	Uri photoUri;

	private OrientationEventListener orientationListener;
	private View flashButton;
	private View hintLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		// Photos go under storageRoot/NDCosplay/COSMEDIA; the directory is created before any
		// capture can happen.
		cosMediaDir = AppConfig2.storageRoot + "/NDCosplay/COSMEDIA";
		FileUtils.createDir(cosMediaDir);

		Intent intent = getIntent();
		// The "photo" extra decides whether the hint layer shows; updateControls applies it at the
		// end of onCreate.
		showHint = intent.getBooleanExtra("photo", false);
		SurfaceView surface = (SurfaceView) findViewById(R.id.camera_surface);
		cameraModule = new PhotoModule(this, surface.getHolder(), new CameraErrorListener(this), frontCamera);
		// The angles come from the extras "pitchAngle", "rollangree" and "yawangle", each 0 when
		// absent, and go to the module's face-detection settings.
		cameraModule.setFaceDetectAngles(intent.getFloatExtra("pitchAngle", 0f), intent.getFloatExtra("rollangree", 0f),
				intent.getFloatExtra("yawangle", 0f));
		byte[] artWork = intent.getByteArrayExtra("artWork");
		// Without "artWork" bytes the overlay keeps whatever the layout gives it.
		if (artWork != null) {
			((ImageView) findViewById(R.id.img_camera_subline)).setImageBitmap(BitmapFactory.decodeByteArray(artWork, 0,
					artWork.length));
		}

		flashButton = findViewById(R.id.img_camera_flash);
		hintLayout = findViewById(R.id.ll_hint);
		findViewById(R.id.img_camera_back).setOnClickListener(new BackClickListener(this));
		flashButton.setOnClickListener(new FlashToggleListener(this));
		findViewById(R.id.img_camera_switch).setOnClickListener(new CameraSwitchListener(this));
		findViewById(R.id.img_camera_help).setOnClickListener(new CameraToggleListener(this));
		findViewById(R.id.btn_camera_hint_ok).setOnClickListener(new CameraFlagOffListener(this));
		hintLayout.setOnClickListener(new CameraFlagOffOnceListener(this));
		findViewById(R.id.img_camera_pic).setOnClickListener(new CameraButtonListener(this));
		findViewById(R.id.shutter_button).setOnClickListener(this);
		findViewById(R.id.rl_camera_top).setOnClickListener(new CameraNoOpListener(this));
		// Created here but only enabled between onResume and onPause.
		orientationListener = new CameraOrientationListener(this, this);
		updateControls(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passing true pauses and then resumes the module, reopening the preview each time the
		// screen returns.
		showCamera(this, true);
		orientationListener.enable();
	}

	@Override
	protected void onPause() {
		super.onPause();
		orientationListener.disable();
		cameraModule.onPause();
	}

	@Override
	public void onClick(View v) {
		// Reads the current camera before shooting, since the switch button may have changed it
		// since the last shot.
		frontCamera = cameraModule.isFrontCamera();
		WaitDialog.showMessage(this, getString(R.string.cosplay_processing_media));
		cameraModule.takePicture(this);
	}

	@Override
	public void onPictureTaken(byte[] jpeg, int rotation) {
		isPreviewing = true;
		// The JPEG is saved on a new thread so the UI thread is not blocked while the file is
		// written.
		new Thread(new PhotoSaveTask(this, jpeg, rotation, null)).start();
	}

	/** Starts the preview again after a photo was looked at. */
	static void showCamera(CameraActivity activity, boolean restart) {
		if (restart) {
			activity.cameraModule.onPause();
			activity.cameraModule.onResume();
		}
	}

	void applyCameraSwitch(boolean hideHint) {
		updateControls(hideHint);
		cameraModule.onSwitchCameraClicked();
	}

	void setFlashMode(int mode) {
		cameraModule.setFlashMode(mode);
		// The button shows as selected for every flash mode other than 0.
		flashButton.setSelected(mode != 0);
	}

	void updateControls(boolean animate) {
		// Visibility depends on showHint alone.
		hintLayout.setVisibility(showHint ? View.VISIBLE : View.GONE);
	}

	void updateHint(boolean animate) {
		updateControls(animate);
	}

	/** Hands the photo back to the screen that opened the camera. */
	void returnPhoto(String path) {
		Intent data = new Intent();
		data.putExtra("cosplayphotofile", path);
		data.putExtra("capturepicture", true);
		// 1104 is the code callers look for; onActivityResult forwards the same code from screens
		// opened here.
		setResult(1104, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 1104 from a nested screen means a photo was chosen there, so its data is passed
		// straight back to this screen's caller.
		if (resultCode == 1104) {
			setResult(1104, data);
			finish();
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			returnPhoto(pendingPath);
		} else {
			// Any other answer leaves this screen open and marks it as no longer showing a taken
			// photo.
			isPreviewing = false;
		}
	}
}
