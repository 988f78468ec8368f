/*
 * A ListView subclass that only adds two package-visible fields, overlayView and overlayAnimation.
 * Both stay null until code in this package assigns them.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

/**
 * List view that can carry an overlay view, shown with overlayAnimation and hidden when its
 * animation ends.
 */
public class ExtendedListView extends ListView {
	View overlayView;
	Animation overlayAnimation;

	public ExtendedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
