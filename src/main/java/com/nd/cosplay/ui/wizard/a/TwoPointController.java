/*
 * Controller of type 8192 with no delay. Its anchors are the midpoints of the views stored under
 * keys 1 and 2, converted from screen coordinates into decorView coordinates. Each call builds a
 * new SparseArray, so every refresh hands the popup a fresh set of points.
 */
package com.nd.cosplay.ui.wizard.a;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

public class TwoPointController extends WizardController {

	public TwoPointController(Context context, SparseArray<View> anchorViews) {
		super(context, 8192, 0, anchorViews);
	}

	/**
	 * 计算标注的坐标
	 */
	@Override
	protected boolean computeAnchor() {

        Rect frameRect = new Rect();
		Rect rect = new Rect();


		decorView.getGlobalVisibleRect(frameRect);
		anchorPoints = new SparseArray<PointF>();

		// Both keys must be present in anchorViews; the same Rect is reused, and the second view's
		// call overwrites it.
		anchorViews.get(1).getGlobalVisibleRect(rect);
		PointF p = new PointF();
		// A view spanning x 40..120 in a frame starting at x 0 gives p.x 80.
		p.x = (rect.left + rect.right) / 2 - frameRect.left;
        p.y = (rect.top + rect.bottom) / 2 - frameRect.top;
		anchorPoints.append(1, p);



		anchorViews.get(2).getGlobalVisibleRect(rect);

		PointF p1 = new PointF();
		p1.x = (rect.left + rect.right) / 2 - frameRect.left;
		p1.y = (rect.top + rect.bottom) / 2- frameRect.top;
		anchorPoints.append(2, p1);

		return true;
	}
}
