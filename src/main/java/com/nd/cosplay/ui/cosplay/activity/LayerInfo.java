/*
 * Serializable record of one face layer tracked by a CosGesturesHelper: index and name, working
 * and theme layers, and current and original bounds. The constructor leaves layers and bounds null
 * and index 0.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.RectF;

import com.nd.cosplay.common.engine.data.CosplayLayer;

import java.io.Serializable;

public class LayerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int index;
	public String name;
	public CosplayLayer layer;
	public CosplayLayer themeLayer;
	public RectF bounds;
	// Rect 原始尺寸
	public RectF originalBounds;

	final CosGesturesHelper owner;
	public LayerInfo(CosGesturesHelper helper) {
		owner = helper;
		layer = null;
		themeLayer = null;
		bounds = null;
		originalBounds = null;
	}
}
