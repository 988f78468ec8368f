/*
 * Snaps raw device tilt readings to 0, 90, 180 or 270 degrees relative to the current display
 * rotation. It notifies its callback when the snapped angle changes. Each snapped angle maps to an
 * orientation class, 0 for upright or upside down and 1 for sideways. The boolean passed to the
 * callback is true when that class flips. Before each notification, the owner's drawable is marked
 * not ready.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

class OrientationWatcher extends OrientationEventListener {
	final ImageZoomHelper owner;

	private int lastOrientation = 0;

	private int lastSnap = 0;

	/**
	 * The starting value is far outside 0 to 359, so the first valid reading always passes the
	 * threshold check.
	 */
	private int lastDegrees = 9999;

	/**
	 * The raw reading must differ from the last notified reading by at least this many degrees,
	 * which keeps readings near a snap boundary from firing repeatedly.
	 */
	private int threshold = 10;

	private OrientationCallback callback = null;

	public OrientationWatcher(final ImageZoomHelper owner, final Context context,
			final int rateType, final OrientationCallback listener) {
		super(context, rateType);
		this.owner = owner;
		this.callback = listener;
	}

	/**
	 * Returns the watcher to the upright state with no reading yet; after a reset, a first snap to
	 * 0 is not reported because it equals lastSnap.
	 */
	public void reset() {
		this.lastOrientation = 0;
		this.lastSnap = 0;
		this.lastDegrees = 9999;
	}

	@Override
	public void onOrientationChanged(int degrees) {
		// Negative readings are skipped; the platform reports -1 when the tilt is unknown, for
		// example when the device lies flat.
		if (degrees >= 0) {
			Display display = ((WindowManager) this.owner.context.getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay();
			int rotation = display.getRotation();
			int adjustment = 0;
			switch (rotation) {
			case 0:
				adjustment = 0;
				break;
			case Surface.ROTATION_90:
				adjustment = 90;

				break;
			case Surface.ROTATION_180:
				adjustment = 180;
				break;
			case Surface.ROTATION_270:
				adjustment = 270;
				break;
			default:
				break;
			}
			// Example: a raw reading of 100 with the display at ROTATION_90 gives (100 + 90) % 360
			// = 190, which snaps to 180.
			int adjusted = (degrees + adjustment) % 360;
			// Snap the device angle to the nearest quarter turn
			int angle = 0;
			// Snap bands: below 55 or above 305 is 0; 55 to 125 is 90; strictly between 125 and
			// 235 is 180; 235 to 305 is 270.
			if (adjusted < 55 || adjusted > 305) {
				angle = 0;
			} else if (adjusted > 125 && adjusted < 235) {
				angle = 180;
			} else if (adjusted >= 55 && adjusted <= 125) {
				angle = 90;
			} else {
				angle = 270;
			}
			int orientation = this.lastOrientation;
			boolean change = false;
			if ((angle == 90) || (angle == 270)) {
				orientation = 1;
				change = this.lastOrientation == 0;
			} else if ((angle == 0) || (angle == 180)) {
				change = this.lastOrientation == 1;
				orientation = 0;
			}
			// Both conditions must hold, so a new snapped angle is ignored if the raw tilt has
			// moved less than the threshold since the last notification.
			if ((this.lastSnap != angle) && (Math.abs(this.lastDegrees - degrees) >= this.threshold)) {
				this.owner.drawableReady = false;
				this.lastOrientation = orientation;
				if (this.callback != null) {
					this.callback.onOrientationChange(this.lastOrientation, change, angle);
				}
				this.lastDegrees = degrees;
				this.lastSnap = angle;
			}
		}

    }
}
