/*
 * Base for the hint views placed inside a wizard mask popup, positioned either around a circle
 * given by center and radius or around a rectangle with an anchor view. Each constructor stores
 * its geometry and then calls layoutViews, so subclasses build their children from those fields.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class BaseTipView extends RelativeLayout {
	private static final String TAG = BaseTipView.class.getSimpleName();

	protected PointF center;
	protected Rect rect;
	protected float radius;

	protected Context context;
	protected ViewGroup parentView;
	protected AnimationDrawable animationDrawable;

	protected View anchorView;

	public BaseTipView(Context context,ViewGroup container, PointF center, float radius) {
		super(context);
		this.context = context;
		this.parentView = container;
		this.center = center;
		this.radius = radius;
		Log.d(TAG, "initViews");
		// layoutViews runs inside the superclass constructor, before any subclass field
		// initializers, so it may rely only on the fields assigned above.
		layoutViews();
	}
	
	public BaseTipView(Context context,ViewGroup container, Rect rect, float radius,View anchor) {
		super(context);
		this.context = context;
		this.parentView = container;
		this.rect = rect;
		this.radius = radius;
		this.anchorView = anchor;
		layoutViews();
	}	

	protected abstract void layoutViews();

	protected abstract boolean hitTest(PointF pt, float radius);

	/**
	 * Setting the field to null makes a second call do nothing.
	 */
	public void stopAnimations() {
		if (animationDrawable != null) {
			animationDrawable.stop();
			animationDrawable = null;
		}
	}
}
