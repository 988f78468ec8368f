/*
 * Drives a one-step guide: it waits for the target view, lets the subclass locate the spot to
 * highlight, then shows a mask popup over the window. The constructor sends message 1 to its
 * handler, which posts a ShowGuideTask on the target after delay. That task calls computeAnchor
 * and, if it returns true, calls showPopup with the decor view. A layout listener is also
 * registered on the target.
 */
package com.nd.cosplay.ui.wizard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nd.cosplay.ui.common.ShapeType;

public abstract class GuideOverlay {

	WizardMaskPopup popup;
	protected ShapeType maskShape = ShapeType.Circle;
	protected int outColor = Color.WHITE;
	protected int innerColor = Color.WHITE;
	protected boolean drawDivideLine = true;
	protected Context context;
	protected View target;
	protected float radius;
	protected PointF center;
	protected Rect rect;
	protected long delay = 0;
	/**
	 * Created by the field initializer on the constructing thread, which therefore needs a Looper.
	 */
	protected Handler handler = new GuideHandler(this);
	protected View decorView;
	int maskType;
	WizardClickListener listener;

	public GuideOverlay(Context context, int maskType, long delay,
			View target, WizardClickListener listener) {
		this.context = context;
		this.target = target;
		this.maskType = maskType;
		this.listener = listener;

		// context must be an Activity, since it is cast here to reach the window's decor view.
		decorView = ((Activity) context).getWindow().getDecorView();
		this.showDelayed(delay);
		this.observeLayout();
	}

	private void showDelayed(long delay) {
		this.delay = delay;
		Message msg = Message.obtain();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	protected abstract boolean computeAnchor();

	void showPopup(View parent, float radius, PointF center) {
		// Any previous popup is dismissed and dropped before a new one replaces it.
		if (this.popup != null) {
			popup.dismiss();
			popup = null;
		}

		if (this.maskShape == ShapeType.Rectangle) {
			popup = new WizardMaskPopup(context, this.maskType,
					ShapeType.Rectangle, this.rect, this.target);
		} else if (8 == this.maskType) {
			popup = new WizardMaskPopup(context, this.maskType, center, radius,Color.TRANSPARENT);
		} else {
			popup = new WizardMaskPopup(context, this.maskType, center, radius,this.outColor,this.innerColor,this.drawDivideLine);
		}
		popup.setTouchInterceptor(new WizardTouchListener(this));
		popup.showAtLocation(parent, Gravity.LEFT,
				0, 0);
	}

	private void observeLayout() {
		ViewTreeObserver observer = target.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new WizardLayoutListener(this));
	}

}
