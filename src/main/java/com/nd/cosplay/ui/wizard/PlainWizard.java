/*
 * Circle-style guide of type 0x01 with value 0 that centres on the target view and sets the radius
 * to half its width plus 5. It also reads both colours from one resource and turns off the divide
 * line. Unlike the frame wizards, it assigns neither maskShape nor rect here.
 */
package com.nd.cosplay.ui.wizard;

import com.nd.cosplay.R;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

public class PlainWizard extends GuideOverlay {
	public PlainWizard(Context pContext, View mFrameContainer, WizardClickListener listener) {
		super(pContext, 0x01, 0,mFrameContainer, listener);
	}

	@Override
	protected boolean computeAnchor() {
		
		Rect frameRect = new Rect();
		Rect rect = new Rect();
		decorView.getGlobalVisibleRect(frameRect);
		target.getGlobalVisibleRect(rect);
		
		radius = rect.width() / 2 + 5;
		center = new PointF();
		// The midpoint is shifted by the frame origin, so center is relative to decorView rather
		// than the screen.
		center.x = (rect.left + rect.right) / 2- frameRect.left;
		center.y = (rect.top + rect.bottom) / 2- frameRect.top;

        // innerColor and outColor are read from the same colour resource, so the two colours
        // always match.
        innerColor = context.getResources().getColor(R.color.wizard_outer_circle_color);
        outColor = context.getResources().getColor(R.color.wizard_outer_circle_color);

        drawDivideLine = false;
		
		return true;
	}
}
