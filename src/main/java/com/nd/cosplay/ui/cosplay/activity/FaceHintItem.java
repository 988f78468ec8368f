package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.RectF;

/**
 * placed is set only by layout; placedRect and angle count only once it is true.
 */
public class FaceHintItem {
	/** the anchor of this hint. */
	public RectF anchor = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
	/** The text to show inside the hint. */
	public String text = "";
	/** Determine if this hint is placed. */
	public boolean placed = false;
	/** The rect of this hint. */
	public RectF placedRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
	/** The rotation angle of this hint. */
	public int angle = 0;
}
