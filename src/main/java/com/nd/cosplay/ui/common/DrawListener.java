/*
 * Callback that paints custom overlay content; SelectionOverlayView draws its frame only when this
 * returns true.
 */
package com.nd.cosplay.ui.common;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public interface DrawListener {
	boolean onOverlayDraw(View view, Canvas canvas, Rect dstBounds); 
}
