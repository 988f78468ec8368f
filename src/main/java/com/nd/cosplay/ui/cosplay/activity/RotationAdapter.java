/*
 * Reacts to snapped orientation changes by posting a layout onto the owner's image view. Nothing
 * happens while gestures are disabled or the view has no drawable. For an upright orientation, a
 * fit-centre layout is posted only when the change flag is true; for a sideways orientation, a
 * matrix rotation by the snapped angle is always posted.
 */
package com.nd.cosplay.ui.cosplay.activity;

class RotationAdapter implements OrientationCallback {
	final ImageZoomHelper owner;

	RotationAdapter(ImageZoomHelper helper) {
		this.owner = helper;
	}

	@Override
	public void onOrientationChange(final int orientation, final boolean visible, final int angle) {
		if (this.owner.gestureEnabled) {
			if (this.owner.imageView.getDrawable() != null) {
				// The intrinsic size is read now and used later by the posted runnable when it
				// reports to the listener.
				this.owner.imageWidth = this.owner.imageView.getDrawable().getIntrinsicWidth();
				this.owner.imageHeight = this.owner.imageView.getDrawable().getIntrinsicHeight();
				if (orientation == 0) {
					if (visible) {
						this.owner.imageView.post(new FitCenterRunnable(this, orientation, visible));
					}
				} else {
					this.owner.imageView.post(new MatrixRotateRunnable(this, orientation, visible, angle));
				}
			}
		}
	}
}
