/*
 * Runs on the image view's message queue to return the owner's image to a plain fit-centre layout
 * for the upright orientation. The owner's listener may veto the change through canApply. When the
 * change is applied, the listener gets the resulting translation, scale, a rotation of 0 and the
 * image size, and the drawable is marked ready again.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;
import android.widget.ImageView;

class FitCenterRunnable implements Runnable {
	final RotationAdapter parent;

	final int position;
	final boolean visible;

	FitCenterRunnable(final RotationAdapter parent, final int position, final boolean visible) {
		this.parent = parent;
		this.position = position;
		this.visible = visible;
	}

	@Override
	public void run() {
		// With no listener set, the layout is always applied.
		boolean status = true;
		if (this.parent.owner.listener != null) {
			status = this.parent.owner.listener.canApply(this.position, this.visible);
		}

		if (status) {
			this.parent.owner.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			this.parent.owner.fitToView();
			if (this.parent.owner.listener != null) {
				// The translation is copied into a new point, so the listener can't change the
				// owner's translation through the point it receives.
				final PointF offset = new PointF(this.parent.owner.translation.x, this.parent.owner.translation.y);

				this.parent.owner.listener.onLayoutApplied(this.position, this.visible, offset,
						this.parent.owner.scale, 0, this.parent.owner.imageWidth, this.parent.owner.imageHeight);
			}

			// OrientationWatcher clears this flag before it notifies the adapter, so the flag
			// stays false until a posted layout has run.
			this.parent.owner.drawableReady = true;
		}
	}
}
