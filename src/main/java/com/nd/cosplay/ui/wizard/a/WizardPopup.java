/*
 * Full-window, focusable popup whose content is a RelativeLayout filled with the mask colour, into
 * which a WizardView is built from the anchor points according to popupType. refreshPoints passes
 * new points on to that content. dismiss stops the content's animations and, for the three-point
 * view, asks FragementCosplay to update its effect before closing.
 */
package com.nd.cosplay.ui.wizard.a;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;

public class WizardPopup extends PopupWindow {
	private static final String logTag = WizardPopup.class.getSimpleName();

	private Context context;
	private ViewGroup parent;
	private WizardView content;

	/** 标注坐标 */
	private SparseArray<PointF> points;

	/** 界面类型 */
	private int popupType;

	public WizardPopup(Context context, int popupType, SparseArray<PointF> points) {
		// Both dimensions are MATCH_PARENT so the mask covers the whole window.
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.context = context;
		this.popupType = popupType;
		this.points = points;
		setup();
	}

	private void createContent(int popupType) {
		// Only type 8192 builds content; any other type leaves content null, so the popup shows
		// just the coloured layout and refreshPoints does nothing.
		switch (popupType) {
			case 8192:
				// ThreePointWizardView adds itself and its images to parent while it is being
				// constructed, so setup creates parent before calling this.
				content = new ThreePointWizardView(context, parent, points);
				break;
			default:
				break;
		}
	}

	public void setup() {
		parent = new RelativeLayout(context);
		parent.setBackgroundColor(context.getResources().getColor(R.color.wizard_outer_circle_color));//决定遮照的颜色

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		parent.setLayoutParams(lp);
		setContentView(parent);//调用的是popWindow的方法,

		createContent(popupType);
		// 自身的参数
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void refreshPoints(SparseArray<PointF> points) {
		// The points are stored even when there is no content to pass them to.
		this.points = points;
		if (content != null) {
			Log.d(logTag, "refreshViews");
			content.refreshPoints(points);
		}
	}

	@Override
	public void dismiss() {
		if (content != null) {
			// Only the three-point view triggers the effect update; stopAnimations runs for any
			// content.
			if (content instanceof ThreePointWizardView) {
				FragementCosplay.getInstance().updateEffect();
			}
			content.stopAnimations();
		}
		super.dismiss();
	}
}
