/*
 * Receives the orientation class, a change flag, and the angle snapped to a quarter turn.
 */
package com.nd.cosplay.ui.cosplay.activity;

interface OrientationCallback {
	public abstract void onOrientationChange(final int orientation, final boolean changed, final int angle);
}
