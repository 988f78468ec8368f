/*
 * Same rectangle-masked anchor computation as the other frame wizards, registered with type 0x800
 * and a long value of 100. rect holds the target's global bounds, center holds their midpoint
 * relative to decorView, and radius is half their width plus 5.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.nd.cosplay.ui.common.ShapeType;

public class FrameWizardC  extends GuideOverlay {
	public FrameWizardC(Context pContext, View mFrameContainer, WizardClickListener listener) {
		super(pContext, 0x800, 100l,mFrameContainer, listener);
	}

	@Override
	protected boolean computeAnchor() {
        maskShape = ShapeType.Rectangle;

        Rect frameRect = new Rect();
		Rect rect = new Rect();
		decorView.getGlobalVisibleRect(frameRect);
		target.getGlobalVisibleRect(rect);
		
		this.rect = rect;
		// Integer division happens before the +5, so an odd width such as 151 gives radius 80.
		radius = rect.width() / 2 + 5;
		center = new PointF();
		center.x = (rect.left + rect.right) / 2 - frameRect.left;
		center.y = (rect.top + rect.bottom) / 2 - frameRect.top;
		
		return true;
	}
}
