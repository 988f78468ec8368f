/*
 * Runs on the image view's message queue to switch the owner's image to matrix scaling and rotate
 * it for a sideways orientation. Like FitCenterRunnable, it lets the owner's listener veto the
 * change through canApply. It then reports the translation, scale, the applied rotation and the
 * image size, and marks the drawable ready again.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;
import android.widget.ImageView;

class MatrixRotateRunnable implements Runnable {
	final RotationAdapter parent;

	final int position;

	final boolean visible;

	final int degrees;

	MatrixRotateRunnable(final RotationAdapter parent, final int position, final boolean visible, final int degrees) {
		this.parent = parent;
		this.position = position;
		this.visible = visible;
		this.degrees = degrees;
	}

	@Override
	public void run() {
		boolean status = true;
		if (this.parent.owner.listener != null) {
			status = this.parent.owner.listener.canApply(this.position, this.visible);
		}

		if (status) {
			this.parent.owner.imageView.setScaleType(ImageView.ScaleType.MATRIX);
			// The snapped device angle is applied negated, so the image turns against the device;
			// for example, an angle of 90 becomes applyRotation(-90).
			this.parent.owner.applyRotation(-this.degrees);
			if (this.parent.owner.listener != null) {
				final PointF offset = new PointF(this.parent.owner.translation.x, this.parent.owner.translation.y);

				// The rotation reported to the listener is the same negated angle that was applied
				// to the image.
				this.parent.owner.listener.onLayoutApplied(this.position, this.visible, offset,
						this.parent.owner.scale, -this.degrees, this.parent.owner.imageWidth,
						this.parent.owner.imageHeight);
			}

			this.parent.owner.drawableReady = true;
		}
	}
}
