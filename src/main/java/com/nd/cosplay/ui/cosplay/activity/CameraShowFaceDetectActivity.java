/*
 * Shows a photo and the message from its face check, then reports whether the user keeps or
 * discards it. start stores the callback in a static field before launching, so only one pending
 * callback exists at a time, and a second start replaces the first. Click listeners built with
 * this activity switch between the dim overlay and the button rows and lead to confirmPhoto or
 * discardPhoto. Both of these clear the static callback before finishing.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageUtil;

/**
 * Shows a photo with the result of its face check. With btnType 0 the photo may be used as it
 * is; otherwise (no face found) it can only be taken or picked again. The answer goes to the
 * callback when one was given, and to the opener as RESULT_OK or RESULT_CANCELED.
 */
public class CameraShowFaceDetectActivity extends Activity {
	/**
	 * Static because the callback object cannot travel in the intent; each outcome sets it back to
	 * null so it is not held after the screen closes.
	 */
	static ActionCallback callback;

	int btnType;
	View confirmContainer;
	View retryContainer;
	View dimOverlay;
	private String path;

	public static void start(Activity from, int btnType, String path, String message, int requestCode,
			ActionCallback actionCallback) {
		setCallback(actionCallback);
		Intent intent = new Intent(from, CameraShowFaceDetectActivity.class);
		intent.putExtra("btnType", btnType);
		intent.putExtra("path", path);
		intent.putExtra("message", message);
		// The result comes back to from's onActivityResult under the caller's own requestCode.
		from.startActivityForResult(intent, requestCode);
	}

	static void setCallback(ActionCallback actionCallback) {
		callback = actionCallback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_show_face_detect);
		// A missing extra gives 0, the case where the photo may be used as it is.
		btnType = getIntent().getIntExtra("btnType", 0);
		path = getIntent().getStringExtra("path");
		ImageView photo = (ImageView) findViewById(R.id.photo_image);
		photo.setImageBitmap(ImageUtil.decodeFileScaled(path, true));
		((TextView) findViewById(R.id.photo_error_text)).setText(getIntent().getStringExtra("message"));
		confirmContainer = findViewById(R.id.ll_hint_use);
		retryContainer = findViewById(R.id.ll_hint_help);
		dimOverlay = findViewById(R.id.photo_overlay);
		// Without a usable face only the retake button is offered.
		if (btnType != 0) {
			findViewById(R.id.btn_right).setVisibility(View.GONE);
		}
		photo.setOnClickListener(new ShowFaceDetectClickListener(this));
		dimOverlay.setOnClickListener(new FaceDetectShowListener(this));
		findViewById(R.id.camera_back).setOnClickListener(new FaceDetectHideListener(this));
		findViewById(R.id.camera_again).setOnClickListener(new FaceDetectClickListener(this));
		findViewById(R.id.camera_ok).setOnClickListener(new FaceDetectToggleListener(this));
		findViewById(R.id.btn_left).setOnClickListener(new DialogButtonClickListener(this));
		findViewById(R.id.btn_right).setOnClickListener(new DialogButtonClickListener(this));
	}

	void showRetakeOptions() {
		// Hides the overlay and shows both button rows at once.
		dimOverlay.setVisibility(View.GONE);
		confirmContainer.setVisibility(View.VISIBLE);
		retryContainer.setVisibility(View.VISIBLE);
	}

	void confirmPhoto(View v) {
		if (callback != null) {
			// The callback is told first; then the opener gets RESULT_OK with the path under
			// "cosplayphotofile", the same key CameraActivity returns.
			callback.onConfirm();
		}
		setCallback(null);
		Intent data = new Intent();
		data.putExtra("cosplayphotofile", path);
		setResult(RESULT_OK, data);
		finish();
	}

	void discardPhoto(View v) {
		if (callback != null) {
			callback.onCancel();
		}
		setCallback(null);
		// No data is attached, so the opener gets only the cancel code.
		setResult(RESULT_CANCELED);
		finish();
	}
}
