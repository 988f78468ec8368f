/*
 * Computes the anchor the same way as the other rectangle-masked frame wizards, registered with
 * type 0x400. The target's global bounds become rect, their midpoint relative to decorView becomes
 * center, and half their width plus 5 becomes radius.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.nd.cosplay.ui.common.ShapeType;

public class FrameWizardB  extends GuideOverlay {


	public FrameWizardB(Context pContext, View mFrameContainer, WizardClickListener listener) {
		super(pContext, 0x400,100, mFrameContainer, listener);
	}

	@Override
	protected boolean computeAnchor() {
		
		maskShape = ShapeType.Rectangle;

        Rect frameRect = new Rect();
		Rect rect = new Rect();
		decorView.getGlobalVisibleRect(frameRect);
		target.getGlobalVisibleRect(rect);
		
		this.rect = rect;
		radius = rect.width() / 2 + 5;
		center = new PointF();
		// Subtracting frameRect.left and frameRect.top turns screen coordinates into decorView
		// coordinates; a target spanning x 100..300 in a frame starting at x 0 gives center.x 200.
		center.x = (rect.left + rect.right) / 2 - frameRect.left;
		center.y = (rect.top + rect.bottom) / 2 - frameRect.top;
		
		return true;

	}

}
