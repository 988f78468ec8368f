/*
 * Lets a listener veto a pending layout and receive its result. The shown callers pass rotation 0
 * for fit-centre and the negated angle for a matrix rotation.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;

interface ViewportCallback {
	public abstract boolean canApply(final int position, final boolean visible);

	public abstract void onLayoutApplied(final int position, final boolean visible, PointF offset,
			final float scale, final int rotation, final int width, final int height);

	public abstract void reset();
}
