/*
 * Base for popup content that positions guide images from a set of keyed points. The constructor
 * stores context, container and points, then calls layoutViews, so subclass layout runs during
 * super construction, before the subclass's own field initialisers. A subclass field with an
 * initialiser would therefore be reset after layoutViews set it. refreshPoints later moves the
 * images, and stopAnimations stops and drops the registered animations.
 */
package com.nd.cosplay.ui.wizard.a;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class WizardView extends RelativeLayout {
	private static final String logTag = WizardView.class.getSimpleName();

	protected Context context;
	protected ViewGroup container;
	protected SparseArray<PointF> points;

	/** 动画 */
	protected SparseArray<AnimationDrawable> animations;

	public WizardView(Context context, ViewGroup container, SparseArray<PointF> points) {
		super(context);
		this.context = context;
		this.container = container;
		this.points = points;
		Log.d(logTag, "initViews");
		layoutViews();
	}

	protected abstract void layoutViews();

	protected abstract boolean refreshPoints(SparseArray<PointF> points);

	public void stopAnimations() {
		if (animations != null) {
			// Each animation is stopped, then the array is cleared and set to null, so a second
			// call does nothing.
			for (int i = 0; i < animations.size(); i++) {
				AnimationDrawable anim = animations.valueAt(i);
				anim.stop();
			}
			animations.clear();
			animations = null;
		}
	}
}
