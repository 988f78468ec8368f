/*
 * Rectangle-masked guide overlay whose anchor comes from the target view's on-screen bounds. The
 * center is the midpoint of those bounds shifted into decorView coordinates, and the radius is
 * half the bounds' width plus 5. The constructor passes type 0x1000 and the value 100 to
 * GuideOverlay.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.nd.cosplay.ui.common.ShapeType;

public class FrameWizardA extends GuideOverlay {
		public FrameWizardA(Context pContext, View mFrameContainer, WizardClickListener listener) {
    super(pContext, 0x1000, 100, mFrameContainer, listener);


	}

	@Override
	protected boolean computeAnchor() {
		maskShape = ShapeType.Rectangle;

        Rect frameRect = new Rect();
		Rect rect = new Rect();
		decorView.getGlobalVisibleRect(frameRect);
		target.getGlobalVisibleRect(rect);
		
		this.rect = rect;
		// Integer division runs before the +5, so a 200-pixel-wide target gives radius 105.
		radius = rect.width() / 2 + 5;
		center = new PointF();
		// Global screen coordinates are shifted by the frame's origin so the center is relative to
		// decorView.
		center.x = (rect.left + rect.right) / 2 - frameRect.left;
		center.y = (rect.top + rect.bottom) / 2 - frameRect.top;
		
		return true;
	}
}
