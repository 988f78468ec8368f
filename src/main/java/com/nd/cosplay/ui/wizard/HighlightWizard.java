/*
 * Centres the guide circle on the target's visible rect, converted into decor-view coordinates,
 * with a radius of half the rect's diagonal plus 10 pixels. computeAnchor returns true on every
 * call.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.FloatMath;
import android.view.View;

public class HighlightWizard extends GuideOverlay {
	public HighlightWizard(Context context, View view, WizardClickListener listener) {
		super(context, 8, 0, view, listener);
	}

	@Override
	protected boolean computeAnchor() {
		Rect rect1 = new Rect();
		Rect rect2 = new Rect();
		this.decorView.getGlobalVisibleRect(rect1);
		this.target.getGlobalVisibleRect(rect2);
		// A visible rect of 120x160 has diagonal 200, which gives a radius of 110.
		radius = FloatMath.sqrt(rect2.width()*rect2.width() + rect2.height()*rect2.height()) / 2.0f + 10;
		center = new PointF();
		// The midpoint uses integer division, and the decor view's own screen offset is subtracted
		// from it.
		this.center.x = (rect2.left + rect2.right)/2 - rect1.left;
		this.center.y = (rect2.top + rect2.bottom)/2 - rect1.top;
		return true;
	}

}
