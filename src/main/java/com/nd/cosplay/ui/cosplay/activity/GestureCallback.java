/*
 * Hooks through which GestureController asks its host to clamp scale and pan, reports rotation,
 * and lets the host accept or reject touch points.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;

public interface GestureCallback {
	public abstract float adjustScale(Object sender, float scale);

	public abstract PointF adjustPan(Object sender, PointF basePoint, PointF offset);

	public abstract void onRotation(Object sender, float delta);
	
	public abstract boolean onTouchAction(Object sender, int actionCode, PointF point);
}
